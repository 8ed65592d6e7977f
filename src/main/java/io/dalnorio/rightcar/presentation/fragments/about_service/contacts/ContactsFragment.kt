/*
 * Shows the about-service screen: a toolbar with back navigation, the app version, a powered-by
 * link, and three lists (support contacts, social contacts and documents) filled from
 * ContactsViewModel. initViews creates the adapters before initViewModel subscribes, because the
 * observers push data into those adapters. Each observed LiveData either redraws a list and
 * toggles its section, or carries a one-shot action that the observer performs and then clears on
 * the view model. Progress dialogs, logout and opening a document are handed to the host through
 * OnFragmentInteractionListener, which onAttach requires and onDetach drops.
 */
package io.dalnorio.rightcar.presentation.fragments.about_service.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

import dagger.android.support.DaggerFragment

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentAboutServiceBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsInnerModel
import io.dalnorio.rightcar.extensions.openMapsIntent
import io.dalnorio.rightcar.extensions.openUrl
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.getSpannableTextForPoweredBy
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.ContactsUtils
import io.dalnorio.rightcar.utils.adapters.ContactsDocumentsAdapter
import io.dalnorio.rightcar.utils.adapters.ContactsItemsAdapter
import io.dalnorio.rightcar.utils.adapters.item_decoration.MySpaceItemDecoration
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper

import javax.inject.Inject

class ContactsFragment : DaggerFragment() {

	@Inject
	lateinit var viewModelFactory: ContactsViewModelFactory

	/**
	 * Assigned only in initViewModel; the adapter click lambdas read it when a click happens, not
	 * when they are built, so they work once initViewModel has run.
	 */
	lateinit var viewModel: ContactsViewModel
	private lateinit var binding: FragmentAboutServiceBinding

	/**
	 * Holds the host context from onAttach until onDetach; every call goes through ?. so nothing
	 * is sent while it is null.
	 */
	private var listener: OnFragmentInteractionListener? = null

	private lateinit var adapterSupportContacts: ContactsItemsAdapter
	private lateinit var adapterSocialContacts: ContactsItemsAdapter
	private lateinit var adapterDocuments: ContactsDocumentsAdapter

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentAboutServiceBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Order matters: the observers registered in initViewModel call updateData on adapters
		// that initViews creates, so the adapters must exist first.
		initViews()
		initViewModel()
	}

	private fun initViews() {
		binding.toolbarView.apply {
			setBackVisible(true)
			setOnBackClickListener {
				this@ContactsFragment.performBackPress()
			}
		}

		// Fills the pattern_version string resource with the build's version name.
		binding.versionApp.text = getString(R.string.pattern_version, BuildConfigUtils.getVersionName())

		val style = getSpannableTextForPoweredBy(requireContext())
		binding.poweredBy.apply {
			text = style
			setOnClickListener {
				activity?.openUrl("https://vendor.example")
			}
		}

		// Both contact adapters send clicks to the same view model handler; they differ only in
		// which LiveData feeds them.
		adapterSocialContacts = ContactsItemsAdapter { item: ContactsInnerModel ->
			viewModel.handleOnContactItemClick(item)
		}
		adapterSupportContacts = ContactsItemsAdapter { item: ContactsInnerModel ->
			viewModel.handleOnContactItemClick(item)
		}
		adapterDocuments =
			ContactsDocumentsAdapter { document: Document ->
				viewModel.handleOnDocumentItemClick(document)
			}

		// 4 and 8 are converted by toDp using the view's context; one horizontal decoration
		// instance is shared by both contact lists, and the vertical one is used by the documents
		// list.
		val spaceHorizDec = 4.toDp(binding.root.context)
		val itemDecorationHorizontal =
			MySpaceItemDecoration(spaceHorizDec, MySpaceItemDecoration.Orientation.HORIZONTAL)
		val spaceVertDec = 8.toDp(binding.root.context)
		val itemDecorationVertical =
			MySpaceItemDecoration(spaceVertDec, MySpaceItemDecoration.Orientation.VERTICAL)

		binding.contactsRV.apply {
			adapter = adapterSupportContacts
			addItemDecoration(itemDecorationHorizontal)
			// Stops this list from taking part in nested scrolling, so a scrolling parent handles
			// the gesture.
			isNestedScrollingEnabled = false
		}

		binding.socialRV.apply {
			adapter = adapterSocialContacts
			addItemDecoration(itemDecorationHorizontal)
			isNestedScrollingEnabled = false
		}

		binding.documentsRV.apply {
			adapter = adapterDocuments
			addItemDecoration(itemDecorationVertical)
			isNestedScrollingEnabled = false
		}
	}

	private fun initViewModel() {
		viewModel = ViewModelProvider(this, viewModelFactory)[ContactsViewModel::class.java]

		// observe live data
		viewModel.progressDialogText.observe(viewLifecycleOwner) { messageInner ->
			val text = messageInner?.getText(binding.root.context)
			// A null message or blank text hides the dialog, and any other text shows it. The view
			// model therefore drives the dialog only by setting or clearing this value.
			if (text.isNullOrBlank()) {
				listener?.hideProgressDialog()
			} else {
				listener?.showProgressDialog(text)
			}
		}
		// A null value means the result was already handled. Every non-null branch clears the
		// result first. A token-invalid result logs out, and any other failure shows a snackbar
		// whose retry reloads contacts and documents with the flag false.
		viewModel.contactsNegativeResultLiveData.observe(viewLifecycleOwner) { networkResult ->
			networkResult ?: return@observe
			if (networkResult.isSuccess()) {
				viewModel.clearContactsErrorResult()
			} else if (networkResult.isTokenInvalidate()) {
				viewModel.clearContactsErrorResult()
				listener?.logout()
			} else {
				viewModel.clearContactsErrorResult()
				BottomDialogsHelper.showErrorCauseDialogSnackBar(
					networkResult = networkResult,
					rootView = binding.root,
					activity,
					retryClickListener = { viewModel.loadContactsAndDocumentsData(false) },
				)
			}
		}
		// Mirrors the contacts handling, but here retry reloads only the documents.
		viewModel.documentsNegativeResultLiveData.observe(viewLifecycleOwner) { networkResult ->
			networkResult ?: return@observe
			if (networkResult.isSuccess()) {
				viewModel.clearDocumentsNegativeResultLiveData()
			} else if (networkResult.isTokenInvalidate()) {
				viewModel.clearDocumentsNegativeResultLiveData()
				listener?.logout()
			} else {
				viewModel.clearDocumentsNegativeResultLiveData()
				BottomDialogsHelper.showErrorCauseDialogSnackBar(
					networkResult = networkResult,
					rootView = binding.root,
					activity,
					retryClickListener = { viewModel.loadDocuments() },
				)
			}
		}
		// For a null or empty list, the section is hidden but the adapter keeps its previous
		// items.
		viewModel.socialCardItems.observe(viewLifecycleOwner) { list ->
			if (!list.isNullOrEmpty()) {
				adapterSocialContacts.updateData(list)
				binding.socialLayout.changeVisibility(true)
			} else {
				binding.socialLayout.changeVisibility(false)
			}
		}
		viewModel.supportCardItems.observe(viewLifecycleOwner) { list ->
			if (!list.isNullOrEmpty()) {
				adapterSupportContacts.updateData(list)
				binding.contactLayout.changeVisibility(true)
			} else {
				binding.contactLayout.changeVisibility(false)
			}
		}
		viewModel.documentCardItems.observe(viewLifecycleOwner) { list ->
			if (!list.isNullOrEmpty()) {
				adapterDocuments.updateData(list)
				binding.documentsLayout.changeVisibility(true)
			} else {
				binding.documentsLayout.changeVisibility(false)
			}
		}

		// action live data
		viewModel.openEmailIntent.observe(viewLifecycleOwner) { url ->
			if (!url.isNullOrBlank()) {
				ContactsUtils.openEmailApp(binding.root, toMail = url, context = activity)
				viewModel.clearOpenEmailIntent()
			}
		}
		viewModel.openPhoneIntent.observe(viewLifecycleOwner) { url ->
			if (!url.isNullOrBlank()) {
				ContactsUtils.openPhoneApp(binding.root.context, url)
				viewModel.clearOpenPhoneIntent()
			}
		}
		// The pair's first and second values are passed in order to openMapsIntent, then the event
		// is cleared through clearOpenAddressIntent.
		viewModel.openMapsIntent.observe(viewLifecycleOwner) { begin ->
			begin ?: return@observe
			activity?.openMapsIntent(begin.first, begin.second)
			viewModel.clearOpenAddressIntent()
		}
		viewModel.openTelegramApplicationIntent.observe(viewLifecycleOwner) { url ->
			if (!url.isNullOrBlank()) {
				// Telegram and other social links share openSocialAppLinks and differ only by the
				// isTelegram flag.
				ContactsUtils.openSocialAppLinks(binding.root.context, url, isTelegram = true)
				viewModel.clearOpenTelegramApplicationIntent()
			}
		}
		viewModel.openAnotherApplicationIntent.observe(viewLifecycleOwner) { url ->
			if (!url.isNullOrBlank()) {
				ContactsUtils.openSocialAppLinks(binding.root.context, url, isTelegram = false)
				viewModel.clearOpenAnotherApplicationIntent()
			}
		}
		viewModel.openDocumentIntent.observe(viewLifecycleOwner) { document ->
			document ?: return@observe
			// Unlike the other actions, this one is cleared before it is performed: the listener
			// opens the document after the clear.
			viewModel.clearOpenDocumentIntent()
			listener?.openDocumentView(document)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host that does not implement the interface makes attachment fail with a
		// RuntimeException, so listener is never silently missing while attached.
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

	companion object {
		/**
		 * Takes no arguments and sets no fragment arguments; all data comes from the view model.
		 */
		fun newInstance(): ContactsFragment {
			return ContactsFragment()
		}
	}

	/**
	 * Must be implemented by the context the fragment attaches to. It receives logout on invalid
	 * tokens, progress text changes, and document-open events.
	 */
	interface OnFragmentInteractionListener {
		fun logout()
		fun showProgressDialog(message: String)
		fun hideProgressDialog()
		fun openDocumentView(document: Document)
	}
}
