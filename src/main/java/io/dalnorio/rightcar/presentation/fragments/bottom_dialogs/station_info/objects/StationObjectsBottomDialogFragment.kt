/*
 * Shows a station's name and address and the list of free objects at it, all taken from a
 * StationInnerCommonData that newInstance parcels into the arguments. The station's description
 * and images become a FullDescriptionDataSealed, which the more-info view hands to the host.
 * Picking an object from the list tells the host which object and station were chosen, then closes
 * the sheet. The host activity must implement OnFragmentInteractionListener and also gets
 * onDialogDismiss when the sheet is cancelled. A missing argument closes the sheet before any view
 * is set.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.station_info.objects

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.databinding.BottomSheetFragmentStationObjectsBinding
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.stations.StationInnerCommonData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects.ClusterItemsAdapter
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * A station with the free objects standing at it. Picking one shows it on the map; the station's
 * own description and photos open in the full-info sheet.
 */
class StationObjectsBottomDialogFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentStationObjectsBinding
    private lateinit var objectsAdapter: ClusterItemsAdapter
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun showObjectFromStation(objectsFreeCoords: ObjectsFreeCoords, stationId: Long)
        fun openItemFullInfoBottomDialog(fullDescriptionDataSealed: FullDescriptionDataSealed)
        fun onDialogDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        binding = BottomSheetFragmentStationObjectsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stationData = getStationData()
        // A missing station closes the sheet and returns before any view, adapter or listener is
        // set.
        if (stationData == null) {
            dismiss()
            return
        }
        val stationItem = stationData.stationItem
        binding.bottomDialogTitle.text = stationItem.stationName
        binding.stationAddress.showTextOrGoneView(stationItem.address)

        // Built once per view; every more-info click passes this same instance to the host.
        val fullDescription = FullDescriptionDataSealed.generateStationFullDescriptionData(
            stationItem, stationData.stationImages
        )
        // Visible when areTitleAndContentNotBlank holds or at least one image exists; hidden only
        // when both fail.
        binding.stationMoreInfo.changeVisibility(fullDescription.areTitleAndContentNotBlank() || fullDescription.getImages().isNotEmpty())
        binding.stationMoreInfo.setOnClickListener {
            listener?.openItemFullInfoBottomDialog(fullDescription)
        }

        objectsAdapter = ClusterItemsAdapter()
        objectsAdapter.setSelectObjectListener(object : ClusterItemsAdapter.SelectObjectListener {
            override fun onSelectObjectFromList(objectsFreeCoords: ObjectsFreeCoords) {
                // The host gets the object and this station's id before the sheet closes. dismiss
                // does not call onCancel, so onDialogDismiss is not sent for a pick.
                listener?.showObjectFromStation(objectsFreeCoords, stationItem.id)
                dismiss()
            }
        })
        binding.stationObjectsRV.adapter = objectsAdapter
        objectsAdapter.updateData(stationData.stationObjects)
        // An empty list shows the empty-state view; the adapter gets the empty list too.
        binding.stationObjectsEmpty.changeVisibility(stationData.stationObjects.isEmpty())
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel, not a pick, reports the dismissal to the host.
        listener?.onDialogDismiss()
    }

    @Suppress("DEPRECATION")
    private fun getStationData(): StationInnerCommonData? = arguments?.let {
        // Uses the typed getParcelable from API 33 and the deprecated untyped one below it.
        if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(EXTRA_STATION, StationInnerCommonData::class.java)
        else it.getParcelable(EXTRA_STATION)
    }

    companion object {
        private const val EXTRA_STATION = "station_data"

        fun newInstance(stationInnerCommonData: StationInnerCommonData) = StationObjectsBottomDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_STATION, stationInnerCommonData) }
        }
    }
}
