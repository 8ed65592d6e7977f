/*
 * Collects the navigation that screen controllers share: starting other activities with a slide
 * transition, opening the document reader, acting on media clicks, and showing the push and item
 * info dialogs. Every moveTo method and openProfileActivity take the activity to start from as a
 * parameter, which shadows the constructor's activity. The other methods use the activity given to
 * the constructor. Subclasses such as NavigationAboutUsController add their own screens on top of
 * these.
 */
package io.dalnorio.rightcar.presentation.base

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.addAnimationTransition
import io.dalnorio.rightcar.extensions.openUrl
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsActivity
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryActivity
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.activities.media.MediaPlayerActivity
import io.dalnorio.rightcar.presentation.activities.payments.PaymentsActivity
import io.dalnorio.rightcar.presentation.activities.profile.ProfileActivity
import io.dalnorio.rightcar.presentation.activities.reader.ReaderActivity
import io.dalnorio.rightcar.presentation.activities.subscriptions.SubscriptionActivity
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.full_description.tdpa.ItemInfoBottomDialogFragment
import io.dalnorio.rightcar.presentation.models.bundles.VideoPlayerBundle
import io.dalnorio.rightcar.utils.StringInner
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper

/**
 * Navigation shared by the screens' navigation controllers: moves to other activities and the
 * dialogs every flow can open.
 */
open class BaseNavigationController(private val activity: AppCompatActivity) {

    /**
     * Opens the login screen. With isNeedStartLauncher the login screen replaces the whole task
     * (after logout); otherwise it is started on top as at app start.
     */
    fun moveToLoginActivity(activity: Activity, isNeedStartLauncher: Boolean) {
        // isStartApplication is the inverse of isNeedStartLauncher, so true here means false
        // there. Unlike the other moves, no transition is applied.
        activity.startActivity(
            LoginActivity.getLoginActivityIntent(activity, isStartApplication = !isNeedStartLauncher)
        )
    }

    /**
     * Like each move below, this applies the same slide-in-right and slide-out-left pair after
     * starting its activity, and passes sourceEvent to the target's intent factory.
     */
    fun moveToTheBoShHistoryScreen(activity: Activity, sourceEvent: String) {
        activity.startActivity(BoShHistoryActivity.newInstance(activity, sourceEvent))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    fun moveToThePushNotificationsHistoryFragment(activity: Activity, sourceEvent: String) {
        // Starts the same history activity as moveToTheBoShHistoryScreen, but through its push
        // notifications factory.
        activity.startActivity(BoShHistoryActivity.newInstanceForPushNotifications(activity, sourceEvent))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    fun moveToSubscriptionActivity(activity: Activity, sourceEvent: String) {
        activity.startActivity(SubscriptionActivity.newInstance(activity, sourceEvent))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    fun moveToPaymentsMainScreen(activity: Activity, sourceEvent: String) {
        activity.startActivity(PaymentsActivity.newInstance(activity, sourceEvent))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    fun moveToTheAboutUsActivity(activity: Activity, sourceEvent: String) {
        activity.startActivity(AboutUsActivity.newInstance(activity, sourceEvent))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    fun openProfileActivity(activity: Activity) {
        activity.startActivity(ProfileActivity.newInstance(activity))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    /**
     * Uses the constructor's activity and applies no transition.
     */
    fun openReaderDocumentView(item: Document) {
        activity.startActivity(ReaderActivity.getReaderDocumentView(activity, item))
    }

    /**
     * A video opens in the player, an advert opens its link; a plain image has no action.
     */
    fun handleMediaContentClick(mediaContentClick: MediaContentClick) {
        // A video with a null title gets empty text in the player bundle. An advert whose link is
        // null or blank does nothing.
        when (val content = mediaContentClick.mediaContent) {
            is MediaContent.VideoContent -> activity.startActivity(
                MediaPlayerActivity.getVideoPlayerInstance(
                    activity,
                    VideoPlayerBundle(StringInner.createSimpleText(content.title.orEmpty()), content.videoUrl)
                )
            )

            is MediaContent.AdImageContent -> content.link?.takeIf { it.isNotBlank() }?.let { activity.openUrl(it) }
            is MediaContent.ImageContent -> {}
        }
    }

    /**
     * The dialog of a data push: title, text and a button that closes it.
     */
    fun openDataPushDialog(dialogInfo: DialogSimpleModel) {
        // Nothing is shown over an activity that is already finishing.
        if (activity.isFinishing) return
        // Title, content and button text are resolved with the activity as context. A blank button
        // text falls back to R.string.action_ok.
        MaterialDialogsHelper.createAndShowAlertDialog(
            context = activity,
            title = dialogInfo.getTitle(activity),
            message = dialogInfo.getContent(activity),
            positiveButtonText = dialogInfo.getButtonText(activity).ifBlank { activity.getString(R.string.action_ok) }
        )
    }

    /**
     * While a fragment tagged TAG_ITEM_FULL_INFO_BOTTOM is in the fragment manager, a second call
     * adds nothing, so only one sheet is open at a time.
     */
    fun openItemFullInfoBottomDialog(fullDescriptionDataSealed: FullDescriptionDataSealed) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(TAG_ITEM_FULL_INFO_BOTTOM) == null) {
            ItemInfoBottomDialogFragment.newInstance(fullDescriptionDataSealed)
                .show(fragmentManager, TAG_ITEM_FULL_INFO_BOTTOM)
        }
    }

    companion object {
        private const val TAG_ITEM_FULL_INFO_BOTTOM = "item_full_info_bottom"
    }
}
