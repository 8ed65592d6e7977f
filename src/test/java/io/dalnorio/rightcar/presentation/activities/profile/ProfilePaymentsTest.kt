/*
 * Walks through screens reached from the main drawer, each launched from the intent MainDrawer.tap
 * returns. On the profile it changes the e-mail and applies a promo code, and bonuses must then
 * show 150. Payments shows the seed's card, and adding one only opens a payment page, so the card
 * count stays at one. The FAQ expands an answer. The test ends by checking that each backend
 * request was logged.
 */
package io.dalnorio.rightcar.presentation.activities.profile

import android.app.Activity
import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.MainDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Profile, bonuses, payments and FAQ, each reached from the main screen's drawer: the user
 * changes the e-mail and applies a promo code, sees the bonuses it gave, the seed's card (adding
 * one goes to a payment page the stand-in never marks paid, so none is added) and the FAQ.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePaymentsTest {

    /**
     * Runs before each test so BackendStandIn has the seed's profile, card and FAQ.
     */
    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    /**
     * The activity's content root is where both texts and inputs are searched.
     */
    private fun content(activity: Activity) = activity.findViewById<View>(android.R.id.content)

    /**
     * True once every given text is shown at the same time, and false if runUntil gives up first.
     */
    private fun shows(activity: Activity, vararg texts: String) =
        AppDriver.runUntil { AppDriver.texts(content(activity)).containsAll(texts.toList()) }

    @Test
    fun emailPromoCodeBonusesCardsAndFaq() {
        val main = MainDrawer.start()
        // Passing null instead of a menu title gives the profile's intent.
        val profile = AppDriver.launch(MainDrawer.tap(main, null)).get()
        assertTrue(shows(profile, "79990000001"))
        AppDriver.type(content(profile), R.id.emailInput, "me@rightcar.example")
        AppDriver.click(content(profile), "Change e-mail")
        assertTrue(shows(profile, "me@rightcar.example (not confirmed)"))
        AppDriver.type(content(profile), R.id.promoCodeInput, "WELCOME150")
        AppDriver.click(content(profile), "Apply promo code")
        assertTrue(AppDriver.runUntil { BackendStandIn.requestLog().contains("POST api/v1/use-promo-code") })

        // The bonuses screen is launched after the promo code request, so it shows the 150 the
        // code gave.
        assertTrue(shows(AppDriver.launch(MainDrawer.tap(main, "Bonuses")).get(), "150"))

        val payments = AppDriver.launch(MainDrawer.tap(main, "Payments")).get()
        assertTrue(shows(payments, "Visa **** **** 4242", "Valid until 12/29"))
        AppDriver.click(content(payments), "Add card")
        // Add card opens a page whose data contains payment-page; that page is never marked paid.
        assertTrue(AppDriver.nextStartedActivity()?.data.toString().contains("payment-page"))
        // Exactly one Visa row, so no card was added.
        assertEquals(1, AppDriver.texts(content(payments)).count { it.startsWith("Visa") })

        val faq = AppDriver.launch(MainDrawer.tap(main, "Questions and answers")).get()
        assertTrue(shows(faq, "How do I start a rental?", "How do I end a rental?"))
        AppDriver.click(content(faq), "How do I start a rental?")
        assertTrue(shows(faq, "Pick a free vehicle on the map, reserve it and press Start."))

        val log = BackendStandIn.requestLog()
        // Each assertion carries the request line as its message, so a failure names the missing
        // call.
        listOf("POST api/v1/change-email", "GET api/v3/profile/bonus", "GET api/v1/bank-cards", "POST api/v1/add-bank-card",
            "GET api/v1/faq").forEach { assertTrue(it, log.contains(it)) }
    }
}
