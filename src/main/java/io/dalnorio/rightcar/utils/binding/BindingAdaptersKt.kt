/*
 * Data binding adapters for the inspection and rent-stop photo screens decide, from the bound
 * values, whether each list, label, comment field or button is visible and what text it shows.
 * Inspection views are gated by ObjectInfo.isRate(), except the action buttons, which use
 * isRated(). Rent-stop comment views are gated instead by a non-empty networkLabelComment.
 * RecyclerView adapters of the expected type must already be attached, and photos load through
 * Glide with an error drawable. A null objectInfo makes the inspection adapters change nothing, so
 * views keep their previous state.
 */
package io.dalnorio.rightcar.utils.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.adapters.InspectionCheckBoxAdapter
import io.dalnorio.rightcar.utils.adapters.InspectionPhotosAdapter

/**
 * Shows the switch list only when isRate() is true; visibility is set before the list is
 * submitted, and a null list clears the rows.
 */
@BindingAdapter("listSwitchCommentsData", "objectInfoForInspection")
fun bindRecyclerViewForInspectionSwitches(
    recyclerView: RecyclerView,
    data: List<SwitchInspectionInfo>?,
    objectInfo: ObjectInfo?
) {
    // A null objectInfo skips both branches, leaving the list as it was rather than hidden.
    objectInfo?.let {
        if (it.isRate()) {
            recyclerView.changeVisibility(View.VISIBLE)
            (recyclerView.adapter as InspectionCheckBoxAdapter).submitList(data)
        } else {
            recyclerView.changeVisibility(View.GONE)
        }
    }
}

@BindingAdapter("listInspectionPhotosData", "objectInfoForInspection")
fun bindRecyclerViewForInspectionPhotos(
    recyclerView: RecyclerView,
    data: List<PhotoInspectionInfo>?,
    objectInfo: ObjectInfo?
) {
    objectInfo?.let {
        if (it.isRate()) {
            (recyclerView.adapter as InspectionPhotosAdapter).submitList(data)
            recyclerView.changeVisibility(View.VISIBLE)
        } else {
            recyclerView.changeVisibility(View.GONE)
        }
    }
}

/**
 * Cells flagged isDefaultAddingButton show the imageAdd drawable. All other cells, including a
 * null data value, load from data?.path, and Glide treats a null path as a failed load, so
 * imageError is shown.
 */
@BindingAdapter("photoInspectionInfo", "imageAddPhoto", "imageError")
fun bindInspectionPhotos(
    imageView: ImageView,
    data: PhotoInspectionInfo?,
    imageAdd: Drawable,
    imageError: Drawable?
) {

    if (data != null && data.isDefaultAddingButton) {
        Glide.with(imageView.context).load(imageAdd)
            .apply(RequestOptions().error(imageError).centerCrop()).into(imageView)
    } else {
        // Both disk and memory caches are skipped, so each bind reads the file at path again; a
        // file rewritten at the same path therefore can't show an earlier cached image.
        Glide.with(imageView.context).load(data?.path)
            .apply(RequestOptions().error(imageError).centerCrop())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageView)
    }
}

/**
 * The photos label appears only when isRate() holds and the label is non-empty; when hidden, its
 * previous text is left in place.
 */
@BindingAdapter("objectInfoForInspection","inspectionPhotosLabel")
fun bindLabelForInspectionPhotos(textView: TextView, objectInfo: ObjectInfo?, labelForPhotos: String?){

    objectInfo?.let {
        if (it.isRate() && !(labelForPhotos.isNullOrEmpty())){
            textView.changeVisibility(View.VISIBLE)
            textView.text = labelForPhotos
        } else {
            textView.changeVisibility(View.GONE)
        }
    }
}

/**
 * Same rule as the photos label, applied to the comments label.
 */
@BindingAdapter("objectInfoForInspection","inspectionCommentsLabel")
fun bindLabelForInspectionComments(textView: TextView, objectInfo: ObjectInfo?, labelForComments: String?){

    objectInfo?.let {
        if (it.isRate() && !(labelForComments.isNullOrEmpty())){
            textView.changeVisibility(View.VISIBLE)
            textView.text = labelForComments
        } else {
            textView.changeVisibility(View.GONE)
        }
    }
}

/**
 * The comment field is visible exactly when isRate() is true, and a null objectInfo leaves it
 * unchanged.
 */
@BindingAdapter("objectInfoForInspection")
fun bindCommentForInspection(editText: EditText, objectInfo: ObjectInfo?) {
    objectInfo?.let {
        if (it.isRate()) {
            editText.changeVisibility(View.VISIBLE)
        } else {
            editText.changeVisibility(View.GONE)
        }
    }
}

/**
 * Uses isRated(), not isRate(), and acts by view id: the acceptance button is shown or hidden, and
 * the primary button switches between action_act_continue and action_continue text.
 */
@BindingAdapter("objectInfoForInspection")
fun bindButtonsForInspectionFragment(button: Button, objectInfo: ObjectInfo?) {
    objectInfo?.let {
        if (it.isRated()) {
            when (button.id) {
                R.id.object_info_acceptance_open_btn -> {
                    button.changeVisibility(View.VISIBLE)
                }

                R.id.object_info_btn_action_primary -> {
                    button.text = button.resources.getString(R.string.action_act_continue)
                }

                else -> {
                    // Any other button bound with this attribute is only reported as a non-fatal
                    // Crashlytics event built from the button's toString(); its state is not
                    // changed.
                    CrashlyticsUtils.sendThrowableNonFatal("bindButtonsForInspectionFragment button = $button")
                }
            }
        } else {
            when (button.id) {
                R.id.object_info_acceptance_open_btn -> {
                    button.changeVisibility(View.GONE)

                }

                R.id.object_info_btn_action_primary -> {
                    button.text = button.resources.getString(R.string.action_continue)
                }

                else -> {
                    CrashlyticsUtils.sendThrowableNonFatal("bindButtonsForInspectionFragment button = $button")
                }
            }
        }
    }
}

/**
 * Example: isRate() true with comment "ok" gives the update label, with null or "" it gives the
 * add label, and isRate() false hides the button.
 */
@BindingAdapter("objectInfoForInspection", "textComment")
fun bindButtonCommentForInspectionFragment(
    button: Button,
    objectInfo: ObjectInfo?,
    commentText: String?
) {

    objectInfo?.let {
        if (it.isRate()) {
            if (!commentText.isNullOrEmpty()) {
                button.text =
                    button.resources.getString(R.string.inspection_fragment_comment_update)
            } else {
                button.text = button.resources.getString(R.string.inspection_fragment_comment_add)
            }
            button.changeVisibility(View.VISIBLE)
        } else {
            button.changeVisibility(View.GONE)
        }
    }
}

/**
 * Comment text is shown only when isRate() holds and the comment is non-empty; old text is not
 * cleared when hidden.
 */
@BindingAdapter("objectInfoForInspection", "textComment")
fun bindTextViewCommentForInspectionFragment(
    textView: TextView,
    objectInfo: ObjectInfo?,
    commentText: String?
) {

    objectInfo?.let {
        if (it.isRate()) {
            if (!commentText.isNullOrEmpty()) {
                textView.changeVisibility(View.VISIBLE)
                textView.text = commentText
            } else {
                textView.changeVisibility(View.GONE)
            }
        } else {
            textView.changeVisibility(View.GONE)
        }
    }
}

/**
 * Rent-stop variant: a non-empty networkLabelComment takes the place of isRate(), and with no
 * nullable gate, visibility is set on every bind.
 */
@BindingAdapter("textComment", "networkLabelComment")
fun bindButtonCommentForRentStopPhotosFragment(
    button: Button,
    commentText: String?,
    commentNetworkLabel : String?
) {

        if (!commentNetworkLabel.isNullOrEmpty()) {
            if (!commentText.isNullOrEmpty()) {
                button.text =
                    button.resources.getString(R.string.inspection_fragment_comment_update)
            } else {
                button.text = button.resources.getString(R.string.inspection_fragment_comment_add)
            }
            button.changeVisibility(View.VISIBLE)
        } else {
            button.changeVisibility(View.GONE)
        }
}

/**
 * Shows the comment only when both networkLabelComment and the comment are non-empty; any other
 * combination hides it.
 */
@BindingAdapter("textComment", "networkLabelComment")
fun bindTextViewCommentForRentStopPhotosFragment(
    textView: TextView,
    commentText: String?,
    commentNetworkLabel : String?
) {
            if (!commentNetworkLabel.isNullOrEmpty()) {
                if (!commentText.isNullOrEmpty()) {
                    textView.changeVisibility(View.VISIBLE)
                    textView.text = commentText
                } else {
                    textView.changeVisibility(View.GONE)
                }
            } else {
                textView.changeVisibility(View.GONE)
            }
}

/**
 * Unlike the inspection photo list, this one is made visible on every bind, even when data is null
 * or empty.
 */
@BindingAdapter("listRentStopPhotosData")
fun bindRecyclerViewForRentStopPhotos(
    recyclerView: RecyclerView,
    data: List<PhotoInspectionInfo>?
) {
            (recyclerView.adapter as InspectionPhotosAdapter).submitList(data)

            recyclerView.changeVisibility(View.VISIBLE)
}

@BindingAdapter("photosGroupLabelRentStop")
fun bindGroupTextLabelForRentStopPhotos(
    textView: TextView,
    label: String?
) {
    if (!label.isNullOrEmpty()) {
        textView.text = label
        textView.changeVisibility(View.VISIBLE)
    } else {
        textView.changeVisibility(View.GONE)
    }
}
