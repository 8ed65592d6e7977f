package io.dalnorio.rightcar.domain.models.inner

/**
 * A helper button under a rental card (instructions, documents, support, insurance...).
 */
sealed class HelperButtonDataSealed
