/*
 * Builds the navigation action that opens the single-user screen from the user list. The companion
 * factory wraps a UserEntry and a device number in a private NavDirections. Its getArguments packs
 * both into a Bundle under the keys "userArg" and "deviceNumber", which the target screen reads
 * back.
 */
package com.sydario.gsmwiegand.ui.users

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.UserEntry
import java.io.Serializable

class UserListFragmentDirections private constructor() {
  private data class ActionUsersFragmentToUserFragment(
    val userArg: UserEntry,
    val deviceNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_usersFragment_to_userFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(UserEntry::class.java)) {
        result.putParcelable("userArg", this.userArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserEntry::class.java)) {
        result.putSerializable("userArg", this.userArg as Serializable)
      } else {
        // Reached only when UserEntry implements neither interface, and then only when
        // getArguments runs, not when the action is created.
        throw UnsupportedOperationException(UserEntry::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("deviceNumber", this.deviceNumber)
      return result
    }
  }

  public companion object {
    public fun actionUsersFragmentToUserFragment(userArg: UserEntry, deviceNumber: String):
        NavDirections = ActionUsersFragmentToUserFragment(userArg, deviceNumber)
  }
}
