/*
 * Wraps a lambda so callers can pass a clicked UserEntry to it.
 */
package com.sydario.gsmwiegand.ui.users

import com.sydario.gsmwiegand.database.UserEntry

class UserClickListener(val clickListener: (userEntry: UserEntry)->Unit) {
    fun onClick(userEntry: UserEntry) = clickListener(userEntry)
}
