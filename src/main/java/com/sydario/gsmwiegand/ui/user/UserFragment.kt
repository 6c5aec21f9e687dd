/*
 * Shows one UserEntry for editing, then either saves the edited values or blanks the entry, and
 * returns to the previous screen. Both buttons change the UserEntry object taken from the
 * navigation arguments and pass it to UserViewModel.update. They then call SMSManager with the
 * device number before popping the back stack. A user whose name equals the empty_user string
 * counts as an empty slot.
 */
package com.sydario.gsmwiegand.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.UserEntry
import com.sydario.gsmwiegand.databinding.FragmentUserBinding
import com.sydario.gsmwiegand.smsmanager.SMSManager
import com.sydario.gsmwiegand.viewmodel.UserViewModel

class UserFragment: Fragment() {
    private val viewModel : UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentUserBinding = FragmentUserBinding.inflate(inflater)
        // fromBundle throws if userArg or deviceNumber is missing, so this screen opens only when
        // both are passed.
        val args = UserFragmentArgs.fromBundle(requireArguments())
        val user = args.userArg
        val deviceNumber = args.deviceNumber
        fillEditText(binding, user)

        binding.saveUserBtn.setOnClickListener{
            user.userName = binding.userNameEditText.text.toString()
            user.number = binding.userNumberEditText.text.toString()
            user.openTimes = binding.userOpenTimesEditText.text.toString()
            viewModel.update(user)
            val smsManager: SMSManager = SMSManager(requireContext())
            smsManager.writeUserNumber(deviceNumber, user)
            findNavController().popBackStack()
        }

        binding.deleteUserButton.setOnClickListener{
            binding.userNameEditText.setText("")
            binding.userNumberEditText.setText("")
            binding.userOpenTimesEditText.setText("")

            // Storing the empty_user string instead of "" marks the slot as empty, so fillEditText
            // leaves the fields blank the next time it opens.
            user.userName = getString(R.string.empty_user)
            user.number = ""
            user.openTimes = ""

            viewModel.update(user)
            val smsManager: SMSManager = SMSManager(requireContext())
            // Only the userID identifies the entry to delete; it is left unchanged above.
            smsManager.delUserNumber(deviceNumber, user.userID)

            findNavController().popBackStack()
        }

        return binding.root
    }

    private fun fillEditText(binding: FragmentUserBinding, user: UserEntry){
        // For an empty slot the fields are not touched, so the placeholder name never shows up as
        // editable text.
        if(user.userName != getString(R.string.empty_user)){
            binding.userNameEditText.setText(user.userName)
            binding.userNumberEditText.setText(user.number)
            binding.userOpenTimesEditText.setText(user.openTimes)
        }
    }

}
