package io.dalnorio.rightcar.utils.analytics.events.login

import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent

object LoginScreenAnalyticEvents {

    private const val CHAPTER = "login"

    fun generateLoginPhoneOpenDocumentEvent(documentName: String?): AnalyticEvent =
        AnalyticEvent(
            eventName = "login_phone_open_document",
            attributes = mapOf("chapter" to CHAPTER, "document_name" to documentName.orEmpty())
        )

    /**
     * isJustRegister tells whether the code confirmed a new account (registration comes next) or
     * an existing one (the main screen comes next).
     */
    fun generateLoginSmsOpenNextScreenEvent(isJustRegister: Boolean): AnalyticEvent =
        AnalyticEvent(
            eventName = "login_sms_open_next_screen",
            attributes = mapOf(
                "chapter" to CHAPTER,
                "next_screen" to if (isJustRegister) "registration" else "main"
            )
        )
}
