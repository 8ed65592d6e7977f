/*
 * Shows a list of courier objects as map markers and keeps them in step with CourierMapViewModel.
 * The objects arrive through the fragment arguments and seed the view model, which reloads them
 * from the server on every resume; its LiveData then feeds showObjects. A child SupportMapFragment
 * supplies the GoogleMap, which is stored only after its view has been laid out. Until then
 * showObjects does nothing, and the first real draw happens in that layout callback. A failed
 * request either logs the host out through the listener or shows a snackbar whose retry reruns the
 * reload.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.map

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentCourierMapBinding
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * Shows the courier's personal objects as markers on the map.
 */
class CourierMapFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key for the parcelable objects, read back in initViewModel.
         */
        private const val EXTRA_COURIER_OBJECTS = "courier_objects"
        /**
         * Tag used to find the child map fragment again after this fragment is recreated, so that
         * a second map is not added on top of the restored one.
         */
        private const val MAP_FRAGMENT_TAG = "courier_map"

        fun newInstance(courierObjects: CourierObjectsInner) = CourierMapFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_COURIER_OBJECTS, courierObjects) }
        }
    }

    @Inject
    lateinit var viewModelInnerFactory: CourierMapViewModelFactory.Factory
    private lateinit var viewModel: CourierMapViewModel

    private lateinit var binding: FragmentCourierMapBinding
    /**
     * Host activity, set in onAttach and cleared in onDetach; only logout is called on it, from
     * the error observer.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Stays null until the map view has been laid out; showObjects returns early while it is null.
     */
    private var googleMap: GoogleMap? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // The host must implement the listener; attaching to any other context fails at once.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourierMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.setOnBackClickListener { performBackPress() }
        initViewModel()
        initMap()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one, so the objects from the arguments are
        // shown only until the server's answer replaces them.
        viewModel.handleOnResumeFragment()
    }

    private fun initViewModel() {
        // API 33 and above use the typed getParcelable, and older versions use the deprecated
        // untyped call. A missing argument becomes an empty object list instead of null.
        val courierObjects = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_COURIER_OBJECTS, CourierObjectsInner::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(EXTRA_COURIER_OBJECTS)
        } ?: CourierObjectsInner(emptyList())

        // ViewModelProvider keeps the view model across recreation and calls the factory only the
        // first time, so the arguments seed the list only once.
        viewModel = ViewModelProvider(
            this,
            viewModelInnerFactory.create(courierObjects)
        )[CourierMapViewModel::class.java]

        viewModel.progressBarLoader.observe(viewLifecycleOwner) { show ->
            binding.toolbarView.setProgressVisible(show == true)
        }

        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            // The error is cleared before it is acted on, so that LiveData re-delivering its last
            // value to a new observer does not handle it twice.
            viewModel.clearCurrentError(error.requestTag)
            // An invalidated token ends the session through the host. Any other failure gets a
            // snackbar whose retry runs the callback the view model registered under the error's
            // tag, which here is the object reload.
            if (error.failure.isTokenInvalidate) {
                listener?.logout()
            } else {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = error.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = requireActivity(),
                    retryClickListener = { viewModel.applyRequestErrorCallback(error.requestTag) }
                )
            }
        }

        // Values that arrive before the map is ready are dropped by showObjects; the latest value
        // is read again in the layout callback of initMap.
        viewModel.courierObjects.observe(viewLifecycleOwner) { showObjects(it) }
    }

    private fun initMap() {
        // Reuses a map fragment that the child fragment manager restored. Only when none is found
        // is a new one added, with commitNow so that it is in place at once rather than on a later
        // frame.
        val mapFragment = childFragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction()
                    .replace(R.id.mapContainer, it, MAP_FRAGMENT_TAG)
                    .commitNow()
            }
        mapFragment.getMapAsync { map ->
            // The camera is fitted to the markers only once the map view has its size.
            mapFragment.requireView().doOnLayout {
                googleMap = map
                // The current list is drawn here because any update delivered before the map
                // existed was dropped.
                showObjects(viewModel.courierObjects.value.orEmpty())
            }
        }
    }

    private fun showObjects(objects: List<CourierObjectInfo>) {
        val map = googleMap ?: return
        // Clears the old markers so that each call redraws the full set; a shorter new list
        // therefore leaves no stale markers behind.
        map.clear()
        val bounds = LatLngBounds.Builder()
        var hasMarkers = false
        objects.forEach { objectInfo ->
            val position = objectInfo.position
            // An object without coordinates comes as (0, 0) and is not put on the map.
            if (position.latitude == 0.0 && position.longitude == 0.0) return@forEach
            val latLng = LatLng(position.latitude, position.longitude)
            // The marker title is the object's number, or else its model name, or an empty string
            // when both are null.
            map.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .title(objectInfo.getNumber() ?: objectInfo.modelName.orEmpty())
            )
            // The bounds grow to hold every drawn marker; for example, markers at (55.7, 37.5) and
            // (55.8, 37.7) give a box running from (55.7, 37.5) to (55.8, 37.7).
            bounds.include(latLng)
            hasMarkers = true
        }
        // build() needs at least one included point. With an empty list, or with only (0, 0)
        // objects, the camera is left where it is. The 100 is the padding in pixels around the
        // box.
        if (hasMarkers) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
        }
    }

    /**
     * Implemented by the host activity so that this screen can end the session when the token is
     * no longer valid.
     */
    interface OnFragmentInteractionListener {
        fun logout()
    }
}
