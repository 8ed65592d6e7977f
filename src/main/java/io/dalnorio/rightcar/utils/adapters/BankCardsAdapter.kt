/*
 * Shows a list of bank cards in a RecyclerView, each row giving the card name, expiry, pay system
 * icon and a menu of actions. updateData diffs a new list against the held one, swaps it in and
 * dispatches the changes, and binding then reads the held list by position. Menu choices are not
 * acted on here: each one is passed to the constructor callback with the card and a CardActions
 * value.
 */
package io.dalnorio.rightcar.utils.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BankCardItemBinding
import io.dalnorio.rightcar.domain.models.bankcards.BankCard
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.glide.GlideUtils

class BankCardsAdapter(
    private val listener: (bankCard: BankCard, cardActions: CardActions) -> Unit
) : RecyclerView.Adapter<BankCardsAdapter.BankCardsItemHolder>() {


    /**
     * Positions index into this list, and it is replaced only in updateData.
     */
    private var itemsList = listOf<BankCard>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankCardsItemHolder {
        val binding = BankCardItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return BankCardsItemHolder(binding)
    }

    override fun onBindViewHolder(holder: BankCardsItemHolder, position: Int) {
        holder.bind(itemsList[position], listener)
    }

    override fun getItemCount(): Int = itemsList.size


    fun updateData(data: List<BankCard>) {
        // The diff must be computed before itemsList is reassigned, because the callbacks read
        // itemsList as the old list.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].id == data[newItemPosition].id

            // Only isMain is compared, so a change in the name, expiry or icon of a card with the
            // same id is not rebound. Example: old [id 1 main, id 2] and new [id 1, id 2 main]
            // match by id but differ in contents at both rows, so both rows are notified as
            // changed.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].isMain == data[newItemPosition].isMain
        })

        // toList copies the input, so later changes to the caller's list do not reach the adapter
        // unnoticed.
        itemsList = data.toList()
        result.dispatchUpdatesTo(this)
    }

    inner class BankCardsItemHolder(private val binding: BankCardItemBinding) :
            RecyclerView.ViewHolder(binding.root) {


        private val context: Context = binding.root.context


        fun bind(bankCard: BankCard, listener: (BankCard, CardActions) -> Unit) {
            binding.apply {
                tvBankCardName.text = getShowedCardName(bankCard)
                tvBankCardValidUntil.text = getExpired(bankCard)

                setCardIsMain(bankCard, listener)
                // A null pay system passes an empty icon path, with ic_default_bank_card supplied
                // as the fallback drawable.
                GlideUtils.loadImageWithDefaultDrawable(
                    ivBankCardIcon, bankCard.paySystem?.icon ?: "", R.drawable.ic_default_bank_card, DiskCacheStrategy.ALL
                )
            }

        }

        private fun getShowedCardName(bankCard: BankCard): String {
            return context.resources.getString(
                R.string.bank_card_name_pattern,
                bankCard.paySystem?.name ?: "",
                bankCard.shortPan
            )
        }

        private fun getExpired(bankCard: BankCard): String {
            return context.resources.getString(R.string.bank_card_expired_pattern, bankCard.expired ?: "")
        }

        /**
         * A main card shows the main marker and shows the menu only if it may be removed, while
         * any other card always shows the menu. Click listeners are set again on every bind
         * because holders are reused for other cards.
         */
        private fun setCardIsMain(bankCard: BankCard, listener: (BankCard, CardActions) -> Unit) {
            if (bankCard.isMain) {
                binding.ivBankCardMain.changeVisibility(View.VISIBLE)
                if (bankCard.removal_allowed) {
                    binding.ivBankCardMenu.changeVisibility(View.VISIBLE)
                    binding.ivBankCardMenu.setOnClickListener {
                            initPopupMenu(it, bankCard, listener)
                    }
                } else {
                    binding.ivBankCardMenu.changeVisibility(View.GONE)
                }
            } else {
                binding.ivBankCardMain.changeVisibility(View.GONE)
                binding.ivBankCardMenu.changeVisibility(View.VISIBLE)
                binding.ivBankCardMenu.setOnClickListener {
                   initPopupMenu(it, bankCard, listener)
                }
            }

        }

        /**
         * A new PopupMenu is built on each click, with one delete item for a removable main card
         * and set-main plus delete items otherwise, so a main card never offers set-main.
         */
        private fun initPopupMenu(anchorView: View, bankCard: BankCard, listener: (BankCard, CardActions) -> Unit) {
            PopupMenu(context, anchorView).apply {
                if (bankCard.isMain && bankCard.removal_allowed) {
                    menu.add(
                            1,
                            CardActions.DELETE.menuId,
                            1,
                            context.resources.getString(R.string.bank_card_menu_delete)
                    )
                    setOnMenuItemClickListener {
                        when(it.itemId) {
                            CardActions.DELETE.menuId ->  {
                                listener(bankCard, CardActions.DELETE)

                            }
                        }
                        // Returning false reports the click as not consumed; the listener has
                        // already been called by then.
                        return@setOnMenuItemClickListener false
                    }
                } else {
                    menu.add(
                            1,
                            CardActions.SET_MAIN.menuId,
                            1,
                            context.resources.getString(R.string.bank_card_menu_set_main)
                    )

                    menu.add(
                            1,
                            CardActions.DELETE.menuId,
                            2,
                            context.resources.getString(R.string.bank_card_menu_delete)
                    )

                    setOnMenuItemClickListener {
                        when(it.itemId) {
                            CardActions.SET_MAIN.menuId ->  {
                                listener(bankCard, CardActions.SET_MAIN)
                            }
                            CardActions.DELETE.menuId -> {
                                listener(bankCard, CardActions.DELETE)
                            }

                        }
                        return@setOnMenuItemClickListener false
                    }
                }


            }.show()
        }

    }

    /**
     * The menuId values serve as the popup item ids and are matched back in the click listeners.
     */
    enum class CardActions(val menuId: Int) {
        DELETE(333),
        SET_MAIN(444)
    }


}
