/*
 * Shows UserEntry rows in a RecyclerView through data binding. ListAdapter diffs each submitted
 * list with UserDiffCallback. Each holder inflates one row binding, and bind pushes that row's
 * entry plus the shared click listener into it.
 */
package com.sydario.gsmwiegand.ui.users

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydario.gsmwiegand.database.UserEntry
import com.sydario.gsmwiegand.databinding.UserRowItemBinding

class UsersAdapter(private val clickListener: UserClickListener) : ListAdapter<UserEntry, UsersAdapter.ViewHolder>(UserDiffCallback) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Parent supplies layout params only, and RecyclerView attaches the row itself.
    val binding = UserRowItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val current = getItem(position)
    holder.bind(current, clickListener)
  }


  /**
   * Custom ViewHolder class
   */
  class ViewHolder(val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(userEntry: UserEntry, clickListener: UserClickListener) {
      binding.userEntry = userEntry
      binding.clickListener = clickListener
      // Applies the bindings immediately, so a recycled row does not briefly show its previous
      // user.
      binding.executePendingBindings()
    }

  }

  companion object UserDiffCallback : DiffUtil.ItemCallback<UserEntry>() {

    override fun areItemsTheSame(oldItem: UserEntry, newItem: UserEntry): Boolean {
      // A matching id marks the same row, so an edited user is updated in place.
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: UserEntry, newItem: UserEntry): Boolean {
      // Uses UserEntry equality, and any differing field triggers a rebind.
      return oldItem == newItem
    }

  }

}
