/*
 * Lists the objects of one FreeMarker.FreeObjectsCluster that newInstance puts into the fragment
 * arguments, under a title filled with the object count. A tap on a row reports the object and its
 * cluster to the host activity through OnFragmentInteractionListener and closes the sheet. The
 * listener reference is taken in onAttach and dropped in onDetach, so the null-safe calls do
 * nothing once the fragment is detached.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetFragmentClusterItemsBinding
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * The free objects of one map cluster. Picking one shows it on the map; closing the list without a
 * pick is reported as a dismiss.
 */
class ClusterItemsBottomDialogFragmentNew : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentClusterItemsBinding
    private lateinit var clusterItemsAdapter: ClusterItemsAdapter
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun showObjectFromCluster(objectsFreeCoords: ObjectsFreeCoords, clusterInfo: FreeMarker.FreeObjectsCluster)
        fun onDialogDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            // A host without the listener fails at attach time instead of on first use.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentClusterItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clusterInfo = getClusterInfo()
        // Arguments without a readable cluster close the sheet before any view is set up.
        if (clusterInfo == null) {
            dismiss()
            return
        }
        // Example: a cluster of 5 objects fills the pattern with 5.
        binding.bottomDialogTitle.text =
            getString(R.string.cluster_items_title_pattern, clusterInfo.objectsList.size)
        clusterItemsAdapter = ClusterItemsAdapter()
        clusterItemsAdapter.setSelectObjectListener(object : ClusterItemsAdapter.SelectObjectListener {
            override fun onSelectObjectFromList(objectsFreeCoords: ObjectsFreeCoords) {
                listener?.showObjectFromCluster(objectsFreeCoords, clusterInfo)
                // dismiss() does not cancel the dialog, so a pick does not also reach onCancel and
                // onDialogDismiss.
                dismiss()
            }
        })
        binding.clusterItemsRV.adapter = clusterItemsAdapter
        clusterItemsAdapter.updateData(clusterInfo.objectsList)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only when the user cancels the sheet, for example with back or a tap outside it.
        listener?.onDialogDismiss()
    }

    @Suppress("DEPRECATION")
    private fun getClusterInfo(): FreeMarker.FreeObjectsCluster? = arguments?.let {
        // When isAtLeastT33() is true the class-typed getParcelable is used, otherwise the
        // deprecated untyped one, which the annotation above silences.
        if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(EXTRA_CLUSTER, FreeMarker.FreeObjectsCluster::class.java)
        else it.getParcelable(EXTRA_CLUSTER)
    }

    companion object {
        private const val EXTRA_CLUSTER = "cluster_info"

        fun newInstance(clusterInfo: FreeMarker.FreeObjectsCluster) = ClusterItemsBottomDialogFragmentNew().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_CLUSTER, clusterInfo) }
        }
    }
}
