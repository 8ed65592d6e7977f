/*
 * Turns a mixed list of contact models into tappable cards, choosing each card's label from the
 * model's concrete type. Phone and email show their own value, the listed messengers and social
 * networks show a fixed name, and any other model falls back to its linkData. updateData stores a
 * copy and redraws all rows, and taps hand the whole model to listener.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemContactsItemBinding
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsInnerModel
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialFacebook
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialInstagram
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialTwitter
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialVk
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialYouTube
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportEmail
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportFacebook
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportPhone
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportTelegram
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportWhatsApp

/**
 * Support and social contact cards; a tap passes the contact to listener.
 */
class ContactsItemsAdapter(
    private val listener: (item: ContactsInnerModel) -> Unit
) : RecyclerView.Adapter<ContactsItemsAdapter.ContactsItemHolder>() {

    private var itemsList: List<ContactsInnerModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsItemHolder =
        ContactsItemHolder(ItemContactsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ContactsItemHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int = itemsList.size

    @Suppress("NotifyDataSetChanged")
    fun updateData(data: List<ContactsInnerModel>) {
        // Copied with toList so the rows cannot change under the adapter when the caller changes
        // its list.
        itemsList = data.toList()
        notifyDataSetChanged()
    }

    inner class ContactsItemHolder(private val binding: ItemContactsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ContactsInnerModel) {
            // Kotlin takes the first matching branch, so the order only matters for a model that
            // matches several types. Support and social Facebook share one label, and any model
            // not listed here shows its linkData as the text.
            binding.title.text = when (item) {
                is ContactsSupportPhone -> item.phoneNumber
                is ContactsSupportEmail -> item.email
                is ContactsSupportTelegram -> "Telegram"
                is ContactsSupportWhatsApp -> "WhatsApp"
                is ContactsSupportFacebook, is ContactsSocialFacebook -> "Facebook"
                is ContactsSocialVk -> "VK"
                is ContactsSocialYouTube -> "YouTube"
                is ContactsSocialInstagram -> "Instagram"
                is ContactsSocialTwitter -> "Twitter"
                else -> item.linkData
            }
            // The listener gets the model itself, not the label, so callers can tell apart two
            // entries that both read "Facebook".
            binding.root.setOnClickListener { listener(item) }
        }
    }
}
