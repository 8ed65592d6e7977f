/*
 * Shows a geofence item's title, description and address from the GeofenceItem that newInstance
 * parcels into the arguments. A missing item closes the sheet before any view is filled. The host
 * activity must implement OnFragmentInteractionListener. It gets onDialogDismiss both when the
 * close button is pressed and when the sheet is cancelled.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.hospital_office_info

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.databinding.BottomSheetFragmentOfficeInfoBinding
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * The card of a hospital or office point on the map: its name, description and address.
 */
class OfficeInfoBottomDialogFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentOfficeInfoBinding
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun onDialogDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails at attach with RuntimeException.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentOfficeInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val geofenceItem = getGeofenceItem()
        // When there is no item, either because the arguments are missing or the key is absent,
        // the sheet closes and returns before any view or listener is set.
        if (geofenceItem == null) {
            dismiss()
            return
        }
        binding.bottomDialogTitle.text = geofenceItem.labelTitle
        binding.bottomDialogContent.showTextOrGoneView(geofenceItem.labelDescription)
        binding.bottomDialogAddress.showTextOrGoneView(geofenceItem.address)
        // dismiss does not trigger onCancel, so the close button reports the dismissal to the host
        // itself.
        binding.bottomDialogClose.setOnClickListener {
            dismiss()
            listener?.onDialogDismiss()
        }
    }

    /**
     * Covers closing by back press or an outside tap, which bypass the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogDismiss()
    }

    @Suppress("DEPRECATION")
    private fun getGeofenceItem(): GeofenceItem? = arguments?.let {
        // From API 33 the typed getParcelable is used; older levels fall back to the deprecated
        // untyped call, hence the suppression.
        if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(EXTRA_GEOFENCE, GeofenceItem::class.java)
        else it.getParcelable(EXTRA_GEOFENCE)
    }

    companion object {
        private const val EXTRA_GEOFENCE = "geofence_item"

        fun newInstance(geofenceItem: GeofenceItem) = OfficeInfoBottomDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_GEOFENCE, geofenceItem) }
        }
    }
}
