/*
 * Reads the search result from the arguments once in onViewCreated and uses that single snapshot
 * for the count, the horizontal list and the map markers. The list is filled at once. The map part
 * waits for getMapAsync, stores the GoogleMap and draws one marker per object, with the object's
 * id as its tag. selectObject links markers to list rows by that id. openBookingCreate turns a
 * list tap into TemporaryData for the host, using the search's date and interval.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.searchMap

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentBookingSearchMapBinding
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.fragments.booking.search.TemporaryData
import io.dalnorio.rightcar.presentation.fragments.booking.search.TemporarySearchResultData
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.BookingObjectsAdapter

/**
 * The free objects of a booking search on a Google map, with the same objects in a list over the
 * map. Tapping a marker scrolls the list to its object; tapping an object opens the booking create
 * screen for it. The host activity must implement OnFragmentInteractionListener.
 *
 * The markers need the map's callback (getMapAsync); the list works without it.
 */
class BookingSearchMapFragment : Fragment() {

    private var listener: OnFragmentInteractionListener? = null

    private lateinit var binding: FragmentBookingSearchMapBinding
    private lateinit var objectsAdapter: BookingObjectsAdapter
    /**
     * Kept as a field so selectObject can scroll the list by position.
     */
    private lateinit var objectsLayoutManager: LinearLayoutManager

    /**
     * Null when the arguments lack the result or hold another type. Every reader then falls back
     * to an empty list or does nothing.
     */
    private var searchResultData: TemporarySearchResultData? = null
    /**
     * Set only once the map is ready and cleared with the view, so selectObject moves the camera
     * only while a live map exists.
     */
    private var googleMap: GoogleMap? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingSearchMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchResultData = arguments?.let {
            // From API 33 the typed getParcelable is used. Older versions use the deprecated call
            // with a safe cast, which yields null for a wrong type.
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_SEARCH_RESULT, TemporarySearchResultData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_SEARCH_RESULT) as? TemporarySearchResultData
            }
        }

        initViews()
        initMap()
    }

    override fun onDestroyView() {
        googleMap = null
        super.onDestroyView()
    }

    private fun initViews() {
        binding.toolbarView.setOnBackClickListener { performBackPress() }

        val objects = searchResultData?.objects.orEmpty()
        binding.objectsCount.changeText(
            resources.getQuantityString(
                R.plurals.booking_search_screen_objects_count_plural,
                objects.size,
                objects.size
            )
        )

        objectsLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        objectsAdapter = BookingObjectsAdapter { openBookingCreate(it) }
        binding.bookingObjectsRV.apply {
            adapter = objectsAdapter
            layoutManager = objectsLayoutManager
        }
        objectsAdapter.updateData(objects)
    }

    private fun initMap() {
        // A map fragment already held by the child fragment manager under the tag is reused.
        // Otherwise a new one is added with commitNow, so it is attached before getMapAsync is
        // called.
        val mapFragment = childFragmentManager.findFragmentByTag(TAG_MAP) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction()
                    .replace(R.id.mapContainer, it, TAG_MAP)
                    .commitNow()
            }

        mapFragment.getMapAsync { map ->
            googleMap = map
            showMarkers(map)
        }
    }

    private fun showMarkers(map: GoogleMap) {
        val objects = searchResultData?.objects.orEmpty()
        // Old markers are removed before the objects are drawn again.
        map.clear()

        val boundsBuilder = LatLngBounds.Builder()
        objects.forEach { item ->
            val position = item.getPosition()
            val latLng = LatLng(position.latitude, position.longitude)
            boundsBuilder.include(latLng)
            // addMarker may return null, hence the safe call. The tag holds the object id that the
            // marker click hands to selectObject.
            map.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .title(item.getName())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_car))
            )?.tag = item.getId()
        }

        map.setOnMarkerClickListener { marker: Marker ->
            (marker.tag as? String)?.let { selectObject(it) }
            // Returning false keeps the map's default marker handling, such as showing the title,
            // after the list has been scrolled.
            false
        }

        // LatLngBounds.Builder.build fails when no points were included, so an empty result leaves
        // the camera where it is.
        if (objects.isNotEmpty()) {
            val bounds = boundsBuilder.build()
            // newLatLngBounds with padding needs a laid-out map, so the camera is fitted to all
            // markers only after the map has loaded, with CAMERA_PADDING pixels of padding.
            map.setOnMapLoadedCallback {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, CAMERA_PADDING))
            }
        }
    }

    /**
     * Scrolls the list to the object with this id and centres the map on it. Unknown ids are
     * ignored.
     */
    fun selectObject(objectId: String) {
        val objects = searchResultData?.objects.orEmpty()
        // For ids a, b, c and "b", position is 1: the list scrolls to index 1 and the camera
        // animates to b's coordinates.
        val position = objects.indexOfFirst { it.getId() == objectId }
        if (position == -1) return

        objectsLayoutManager.scrollToPosition(position)
        val objectPosition = objects[position].getPosition()
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLng(LatLng(objectPosition.latitude, objectPosition.longitude))
        )
    }

    private fun openBookingCreate(objectInfo: BookingObjectInnerData) {
        // Without a search result there is no date to book for, so the tap does nothing.
        val data = searchResultData ?: return
        listener?.openBookingCreateScreen(
            TemporaryData(
                selectedBookingObject = objectInfo,
                selectedDate = data.selectedDate,
                selectedIntervalId = data.selectedIntervalId,
            )
        )
    }

    interface OnFragmentInteractionListener {
        fun openBookingCreateScreen(temporaryData: TemporaryData)
        fun goToMainScreen()
    }

    companion object {
        private const val EXTRA_SEARCH_RESULT = "search_result"
        private const val TAG_MAP = "booking_search_map"
        private const val CAMERA_PADDING = 120

        /**
         * The result travels as a Parcelable argument, so it comes back with the fragment after
         * recreation.
         */
        fun newInstance(temporarySearchResultData: TemporarySearchResultData) =
            BookingSearchMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_SEARCH_RESULT, temporarySearchResultData)
                }
            }
    }
}
