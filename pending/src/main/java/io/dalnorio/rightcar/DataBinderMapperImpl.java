/*
 * Turns a layout resource ID and an inflated view into the matching data binding class for seven
 * layouts, and translates between layout tag strings, layout IDs and binding variable names.
 * getDataBinder first narrows the resource ID to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before constructing a binding, so the
 * ID and the tag must agree. getLayoutId goes the other way, from tag string to resource ID,
 * through InnerLayoutIdLookup, and convertBrIdToString names variable IDs through InnerBrLookup.
 * All three tables are static and filled once in static initializers, so every instance shares
 * them.
 */
package io.dalnorio.rightcar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.dalnorio.rightcar.databinding.BottomSheetFragmentDocumentsBindingImpl;
import io.dalnorio.rightcar.databinding.BottomSheetFragmentRentResultBindingImpl;
import io.dalnorio.rightcar.databinding.DocumentOnlyTitleItemBindingImpl;
import io.dalnorio.rightcar.databinding.FragmentObjectRentInspectionBindingImpl;
import io.dalnorio.rightcar.databinding.FragmentObjectRentStopPhotosBindingImpl;
import io.dalnorio.rightcar.databinding.InspectionCheckboxItemBindingImpl;
import io.dalnorio.rightcar.databinding.InspectionImageItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants 1 to 7 select the case in getDataBinder; they must stay above zero, because 0
   * is what INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown layout.
   */
  private static final int LAYOUT_BOTTOMSHEETFRAGMENTDOCUMENTS = 1;

  private static final int LAYOUT_BOTTOMSHEETFRAGMENTRENTRESULT = 2;

  private static final int LAYOUT_DOCUMENTONLYTITLEITEM = 3;

  private static final int LAYOUT_FRAGMENTOBJECTRENTINSPECTION = 4;

  private static final int LAYOUT_FRAGMENTOBJECTRENTSTOPPHOTOS = 5;

  private static final int LAYOUT_INSPECTIONCHECKBOXITEM = 6;

  private static final int LAYOUT_INSPECTIONIMAGEITEM = 7;

  /**
   * Maps R.layout IDs to the local constants above; the capacity of 7 matches the seven entries
   * put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.dalnorio.rightcar.R.layout.bottom_sheet_fragment_documents, LAYOUT_BOTTOMSHEETFRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.dalnorio.rightcar.R.layout.bottom_sheet_fragment_rent_result, LAYOUT_BOTTOMSHEETFRAGMENTRENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.dalnorio.rightcar.R.layout.document_only_title_item, LAYOUT_DOCUMENTONLYTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.dalnorio.rightcar.R.layout.fragment_object_rent_inspection, LAYOUT_FRAGMENTOBJECTRENTINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.dalnorio.rightcar.R.layout.fragment_object_rent_stop_photos, LAYOUT_FRAGMENTOBJECTRENTSTOPPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.dalnorio.rightcar.R.layout.inspection_checkbox_item, LAYOUT_INSPECTIONCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.dalnorio.rightcar.R.layout.inspection_image_item, LAYOUT_INSPECTIONIMAGEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an ID not in the table, so a layout outside this set skips
    // the switch and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws before any binding is built, because the tag is what confirms which
      // layout the view came from.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its own layout; for example, a view passed
      // with the inspection_image_item ID but tagged "layout/inspection_checkbox_item_0" reaches
      // the IllegalArgumentException instead of getting a mismatched binding.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETFRAGMENTDOCUMENTS: {
          if ("layout/bottom_sheet_fragment_documents_0".equals(tag)) {
            return new BottomSheetFragmentDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_fragment_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFRAGMENTRENTRESULT: {
          if ("layout/bottom_sheet_fragment_rent_result_0".equals(tag)) {
            return new BottomSheetFragmentRentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_fragment_rent_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTONLYTITLEITEM: {
          if ("layout/document_only_title_item_0".equals(tag)) {
            return new DocumentOnlyTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_only_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBJECTRENTINSPECTION: {
          if ("layout/fragment_object_rent_inspection_0".equals(tag)) {
            return new FragmentObjectRentInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_object_rent_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBJECTRENTSTOPPHOTOS: {
          if ("layout/fragment_object_rent_stop_photos_0".equals(tag)) {
            return new FragmentObjectRentStopPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_object_rent_stop_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_INSPECTIONCHECKBOXITEM: {
          if ("layout/inspection_checkbox_item_0".equals(tag)) {
            return new InspectionCheckboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inspection_checkbox_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSPECTIONIMAGEITEM: {
          if ("layout/inspection_image_item_0".equals(tag)) {
            return new InspectionImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inspection_image_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not one of the seven in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a case, so even a known layout ID with a tagged first view ends at the
      // null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder: "layout/document_only_title_item_0"
    // yields R.layout.document_only_title_item, and the Integer is unboxed only after the null
    // test.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an ID not in InnerBrLookup, such as 6; 4 gives "rentSummmary".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, for the base adapters library, and a new instance is
    // created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for binding variable IDs 0 to 5; they include the names the binding classes check in
   * setVariable, viewModel and rentSummmary.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checkBoxInfo");
      sKeys.put(2, "file");
      sKeys.put(3, "photoInfo");
      sKeys.put(4, "rentSummmary");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag-to-layout-ID table used by getLayoutId; its seven tag strings are the same ones
   * getDataBinder requires, so the two must be changed together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/bottom_sheet_fragment_documents_0", io.dalnorio.rightcar.R.layout.bottom_sheet_fragment_documents);
      sKeys.put("layout/bottom_sheet_fragment_rent_result_0", io.dalnorio.rightcar.R.layout.bottom_sheet_fragment_rent_result);
      sKeys.put("layout/document_only_title_item_0", io.dalnorio.rightcar.R.layout.document_only_title_item);
      sKeys.put("layout/fragment_object_rent_inspection_0", io.dalnorio.rightcar.R.layout.fragment_object_rent_inspection);
      sKeys.put("layout/fragment_object_rent_stop_photos_0", io.dalnorio.rightcar.R.layout.fragment_object_rent_stop_photos);
      sKeys.put("layout/inspection_checkbox_item_0", io.dalnorio.rightcar.R.layout.inspection_checkbox_item);
      sKeys.put("layout/inspection_image_item_0", io.dalnorio.rightcar.R.layout.inspection_image_item);
    }
  }
}
