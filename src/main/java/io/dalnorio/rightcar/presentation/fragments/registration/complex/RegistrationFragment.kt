/*
 * Builds the registration form at runtime from the view model's field list, inflating a text input
 * or a photo row per field into one container. Typed text goes back to the view model on every
 * change. A photo row opens a chooser between the camera preview and the gallery. The chosen image
 * is written to a cache file off the main thread and its path handed to the view model. The view
 * model's path map then updates the photo rows. All values live in the view model, so the form can
 * be rebuilt after the view is recreated. The host activity must implement
 * OnFragmentInteractionListener and is told to move on once the documents are sent.
 */
package io.dalnorio.rightcar.presentation.fragments.registration.complex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentRegistrationBinding
import io.dalnorio.rightcar.databinding.ItemRegistrationPhotoFieldBinding
import io.dalnorio.rightcar.databinding.ItemRegistrationTextFieldBinding
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.extensions.afterTextChanged
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.glide.GlideUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The registration form built from the setup's fields: texts to type and document photos, taken
 * with the camera or picked from the gallery. Once sent, the host decides where the user goes.
 */
class RegistrationFragment : BaseFragment() {

    companion object {
        private const val EXTRA_PROFILE_REGISTRATION_INFO = "profile_registration_info"

        /**
         * The info may be null; initViewModel then passes null to the view model, which selects
         * the base registration.
         */
        fun newInstance(profileRegistrationInfo: ProfileRegistrationInfo?) =
            RegistrationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PROFILE_REGISTRATION_INFO, profileRegistrationInfo)
                }
            }
    }

    @Inject
    lateinit var viewModelFactory: RegistrationFragmentViewModelFactory

    private lateinit var viewModel: RegistrationFragmentViewModel

    private lateinit var binding: FragmentRegistrationBinding

    /**
     * Set in onAttach and cleared in onDetach, so calls through it are skipped while detached.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * The field names the form was built for; the form is rebuilt only when they change.
     */
    private var shownFieldNames: List<String>? = null

    /**
     * Maps a field name to its inflated photo row so showPhoto can find it. Cleared whenever the
     * container is rebuilt, because the bindings belong to views that were removed.
     */
    private val photoViews = mutableMapOf<String, ItemRegistrationPhotoFieldBinding>()

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. The field name is read from the view model when the result
     * arrives, because the view model survives a configuration change while the picker is open.
     */
    private val pickPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            val fieldName = viewModel.photoFieldNameInProgress
            if (uri != null && fieldName != null) {
                // The write lambda returns true only when openInputStream gave a stream and it was
                // copied; a null stream yields false and the error toast.
                savePhoto(fieldName) { file ->
                    requireContext().contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    } != null
                }
            }
        }

    /**
     * TakePicturePreview returns a small bitmap, not a file. It is compressed to JPEG at quality
     * 90, and compress's own boolean becomes the save result.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
            val fieldName = viewModel.photoFieldNameInProgress
            if (bitmap != null && fieldName != null) {
                savePhoto(fieldName) { file ->
                    file.outputStream().use { output ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
                    }
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time rather than later, when the documents
        // are sent.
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentRegistrationBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment instance can outlive its view. Resetting the shown names forces the fields
        // observer to rebuild the form into the new container, and the old photo bindings are
        // dropped.
        shownFieldNames = null
        photoViews.clear()

        binding.toolbarMain.toolbarInner.apply {
            toolbarTitle.setText(R.string.registration_title)
            toolbarTitle.changeVisibility(true)
            toolbarBackArrowLeft.changeVisibility(true)
            toolbarBackArrowLeft.setOnClickListener { performBackPress() }
        }
        // The click only asks the view model to send; it validates required fields first and
        // reports a missing one through requiredFieldMissingEvent.
        binding.registrationAction.setOnClickListener { viewModel.sendDocuments() }

        // Runs after the bindings exist because every observer below writes to them.
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[RegistrationFragmentViewModel::class.java]

        // API 33 and later use the typed getParcelable; older versions use the deprecated call
        // with a safe cast. No arguments or a wrong type gives null.
        val profileRegistrationInfo = arguments?.let { args ->
            if (BuildConfigUtils.isAtLeastT33()) {
                args.getParcelable(EXTRA_PROFILE_REGISTRATION_INFO, ProfileRegistrationInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(EXTRA_PROFILE_REGISTRATION_INFO) as? ProfileRegistrationInfo
            }
        }
        // Only the view model's first init loads the setup, so a recreated view keeps the fields
        // and values already loaded.
        viewModel.init(profileRegistrationInfo)

        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.handleProgressDialogText(it)
        }

        // The error is shown, then cleared by its tag so a later re-observation does not show it
        // again. Retry runs the callback registered under the same tag.
        viewModel.currentRequestError.observe(viewLifecycleOwner) { requestError ->
            requestError ?: return@observe
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                networkResult = requestError.failureAsNetworkResult,
                rootView = binding.root,
                activity = requireContext(),
                retryClickListener = {
                    viewModel.applyRequestErrorCallback(requestError.requestTag)
                }
            )
            viewModel.clearCurrentError(requestError.requestTag)
        }

        viewModel.photosGroupLabelLiveData.observe(viewLifecycleOwner) { label ->
            binding.registrationPhotosGroupLabel.showTextOrGoneView(label)
        }

        // Comparing names rather than whole fields skips redrawing when an equal field list is
        // posted again. For example, ["name", "passport"] against the same list keeps the inputs,
        // and the text in them, untouched.
        viewModel.fieldsLiveData.observe(viewLifecycleOwner) { fields ->
            val fieldNames = fields.map { it.fieldName }
            if (fieldNames != shownFieldNames) {
                shownFieldNames = fieldNames
                showFields(fields)
            }
        }

        // Every emission redraws all known paths; showPhoto ignores names that have no row.
        viewModel.photoPathsLiveData.observe(viewLifecycleOwner) { photoPaths ->
            photoPaths.forEach { (fieldName, path) -> showPhoto(fieldName, path) }
        }

        viewModel.requiredFieldMissingEvent.observe(viewLifecycleOwner) { label ->
            label ?: return@observe
            // The event is cleared through the view model before the toast is shown.
            viewModel.clearRequiredFieldMissingEvent()
            Toast.makeText(
                requireContext(),
                getString(R.string.registration_field_required_error, label),
                Toast.LENGTH_SHORT
            ).show()
        }

        viewModel.documentsSentEvent.observe(viewLifecycleOwner) { isSent ->
            if (isSent != true) return@observe
            viewModel.clearDocumentsSentEvent()
            listener?.moveToMainActivity()
        }
    }

    private fun showFields(fields: List<RegistrationField>) {
        val container = binding.registrationFieldsContainer
        // Removing all views and bindings first means each call shows exactly the given fields, in
        // list order.
        container.removeAllViews()
        photoViews.clear()
        val inflater = LayoutInflater.from(container.context)

        fields.forEach { field ->
            when (field) {
                is RegistrationField.Text -> {
                    // Inflated with attachToParent true, so each item is added to the container as
                    // it is created.
                    val item = ItemRegistrationTextFieldBinding.inflate(inflater, container, true)
                    item.root.hint = field.label
                    item.root.helperText = field.hint
                    item.registrationFieldInput.inputType = getTextInputType(field.inputType)
                    // The value comes from the view model, so a rebuilt form shows the default or
                    // the text already typed, not an empty input.
                    item.registrationFieldInput.setText(viewModel.getTextValue(field.fieldName))
                    // Each change goes into the view model's plain map; no LiveData changes, so
                    // typing does not rebuild the form.
                    item.registrationFieldInput.afterTextChanged {
                        viewModel.updateTextValue(field.fieldName, it)
                    }
                }

                is RegistrationField.Photo -> {
                    val item = ItemRegistrationPhotoFieldBinding.inflate(inflater, container, true)
                    item.registrationPhotoLabel.changeText(field.label)
                    // Without its own hint a photo row shows the generic add-photo text, until
                    // showPhoto replaces it.
                    item.registrationPhotoHint.changeText(
                        field.hint ?: getString(R.string.registration_photo_add)
                    )
                    item.root.setOnClickListener { choosePhotoSource(field.fieldName) }
                    photoViews[field.fieldName] = item
                }
            }
        }

        // Reapplies photos chosen earlier, since the path observer may have fired before these
        // rows existed.
        viewModel.photoPathsLiveData.value?.forEach { (fieldName, path) -> showPhoto(fieldName, path) }
    }

    private fun showPhoto(fieldName: String, path: String) {
        // A path for a field not in the current form is dropped here.
        val item = photoViews[fieldName] ?: return
        item.registrationPhotoHint.setText(R.string.registration_photo_added)
        GlideUtils.loadImageWithDefaultDrawable(
            item.registrationPhotoImage,
            path,
            R.drawable.ic_img_broken
        )
    }

    /**
     * Maps the setup's input type string to Android flags: "email" gives text with the email
     * variation, "textarea" gives multi-line text, and null or any other string gives plain text.
     */
    private fun getTextInputType(inputType: String?): Int = when (inputType) {
        RegistrationField.INPUT_TYPE_EMAIL ->
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        RegistrationField.INPUT_TYPE_NUMBER -> InputType.TYPE_CLASS_NUMBER
        RegistrationField.INPUT_TYPE_TEXT_AREA ->
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        else -> InputType.TYPE_CLASS_TEXT
    }

    private fun choosePhotoSource(fieldName: String) {
        // Stored before either launcher opens, so the result callbacks know which field the image
        // belongs to.
        viewModel.photoFieldNameInProgress = fieldName
        // Item 0 opens the camera preview; any other item opens the gallery filtered to images.
        MaterialAlertDialogBuilder(requireContext())
            .setItems(
                arrayOf(
                    getString(R.string.registration_photo_take),
                    getString(R.string.registration_photo_pick)
                )
            ) { _, which ->
                if (which == 0) takePhotoLauncher.launch(null) else pickPhotoLauncher.launch("image/*")
            }
            .show()
    }

    /**
     * The photo is written to the app's cache under the field's name and handed to the model.
     */
    private fun savePhoto(fieldName: String, write: (File) -> Boolean) {
        // Takes the application context up front so the toast after the background write does not
        // need the fragment to be attached.
        val context = requireContext().applicationContext
        // Runs in the view's lifecycle scope, so the save is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // The name holds the field name's hash and the current time, so each new photo, even
            // for the same field, gets a new file.
            val file = File(context.cacheDir, "registration_${fieldName.hashCode()}_${System.currentTimeMillis()}.jpg")
            // The write runs on the IO dispatcher. Any exception is reported as non-fatal and
            // counts as a failed save.
            val isSaved = withContext(Dispatchers.IO) {
                try {
                    write(file)
                } catch (e: Exception) {
                    CrashlyticsUtils.sendThrowableNonFatal(e)
                    false
                }
            }
            if (isSaved) {
                // The view model adds the path to its map; the path observer then calls showPhoto
                // for the row.
                viewModel.updatePhoto(fieldName, file.absolutePath)
            } else {
                Toast.makeText(context, R.string.registration_photo_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Implemented by the host activity and checked in onAttach.
     */
    interface OnFragmentInteractionListener {
        fun moveToMainActivity()
    }
}
