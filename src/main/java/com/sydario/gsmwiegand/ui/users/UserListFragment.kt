package com.sydario.gsmwiegand.ui.users

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.database.UserEntry
import com.sydario.gsmwiegand.databinding.FragmentUsersBinding
import com.sydario.gsmwiegand.smsmanager.SMSManager
import com.sydario.gsmwiegand.viewmodel.UserViewModel

class UserListFragment: Fragment() {

    private val viewModel by viewModels<UserViewModel>()
    private lateinit var adapter: UsersAdapter
    private lateinit var device: DeviceEntry
    private var searchResults: LiveData<List<UserEntry>>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Get a reference to the binding object and inflate the fragment views.
        val binding = FragmentUsersBinding.inflate(inflater)
        // This throws IllegalArgumentException when the arguments lack a non-null deviceArg. The
        // device must be set before the adapter and observers below read it.
        device = UserListFragmentArgs.fromBundle(requireArguments()).deviceArg
        // A new view starts with the search closed.
        searchResults = null

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        adapter = UsersAdapter(
            UserClickListener { userEntry ->
                findNavController().navigate(
                    UserListFragmentDirections.actionUsersFragmentToUserFragment(userEntry, device.deviceNumber)
                )
            }
        )

        // An empty result means this device has no slots yet, so the 1000 placeholder users are
        // inserted first. While a search runs, its own results are shown instead.
        viewModel.searchUsersByDevice(device.id.toString()).observe(viewLifecycleOwner) { data ->
            if(data.isEmpty()){
                fillUsers()
            }
            if (searchResults == null) adapter.submitList(data)
        }

        binding.usersRecyclerView.adapter = adapter
        binding.addUserFloatingActionButton.setOnClickListener {
            editFirstEmptyUser()
        }
        // Without this call, onCreateOptionsMenu is not invoked and the search and menu actions
        // never appear.
        setHasOptionsMenu(true)

        // Hide the keyboard.
        hideKeyboard(requireActivity())

        return binding.root
    }

    /**
     * Opens the first slot, in the returned order, whose name still equals the empty_user
     * placeholder. The break ensures only one navigation happens, and only the first result is
     * looked at.
     */
    private fun editFirstEmptyUser(){
        val users = viewModel.searchUsersByDevice(device.id.toString())
        users.observe(viewLifecycleOwner) { data ->
            users.removeObservers(viewLifecycleOwner)
            for(user in data){
                if(user.userName == getString(R.string.empty_user)){
                    findNavController().navigate(
                        UserListFragmentDirections.actionUsersFragmentToUserFragment(user,
                            device.deviceNumber)
                    )
                    break
                }
            }
        }
    }

    /**
     * Helper function to hide the keyboard
     */
    private fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Use the window token of the currently focused view, if any.
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.users_menu, menu)

        val searchView: SearchView = menu.findItem(R.id.search_user).actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text is ignored. An empty string still runs, giving the pattern "%%".
                if (newText != null) {
                    runQuery(newText)
                }
                return true
            }

            // Filtering already happens on every change. Returning true marks the submit as
            // handled, so the SearchView's default action does not run.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.deleteAllUsers->deleteAllUsers()
            R.id.updateFirmware->updateFirmware()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun deleteAllUsers(){
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete_all))
            .setMessage(getString(R.string.you_sure))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                viewModel.deleteAllDeviceUsers(device.id)
                // The local rows are deleted and the device is told by SMS. The list's observer
                // then sees no slots and recreates the placeholders.
                val smsManager = SMSManager(requireContext())
                smsManager.delAllUsers(device)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Slots are numbered 1 to 1000 and marked by the empty_user string. editFirstEmptyUser matches
     * that exact name to find a free slot.
     */
    private fun fillUsers(){
        for (i in 1..1000) {
            val user = UserEntry(0L, device.id, i)
            user.userName = getString(R.string.empty_user)
            viewModel.insert(user)
        }
    }

    private fun updateFirmware(){
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_firmware))
            .setMessage(getString(R.string.update_firmware_message))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                val smsManager = SMSManager(requireContext())
                smsManager.deviceUpdate(device.deviceNumber)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    fun runQuery(query: String){
        // The % wildcards turn the query into a substring pattern, for example "ann" becomes
        // "%ann%". The search is limited to this device's id, and the previous query's results
        // are no longer observed.
        searchResults?.removeObservers(viewLifecycleOwner)
        searchResults = viewModel.searchDatabase("%$query%", device.id.toString())
        searchResults!!.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data)
        }
    }
}
