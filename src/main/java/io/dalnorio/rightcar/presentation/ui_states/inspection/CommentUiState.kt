package io.dalnorio.rightcar.presentation.ui_states.inspection

/**
 * The user's comment block. commentFieldName is the setup field the comment is sent under.
 */
data class CommentUiState(
    val isUserCommentVisible: Boolean = false,
    val isEditable: Boolean = false,
    val hint: String? = null,
    val commentFieldName: String = "",
    val comment: String = "",
) {
    val isVisible: Boolean
        get() = isUserCommentVisible

    val userText: String
        get() = comment

    /**
     * The comment as a text part of the rent-stop feedback; nothing without a field name or text.
     */
    fun getCommentForRentStop(): Map<String, String> =
        if (commentFieldName.isBlank() || comment.isBlank()) emptyMap() else mapOf(commentFieldName to comment)
}
