/*
 * Lists saved devices and lets the user open, add or delete them. The view model's device list is
 * observed and passed to the adapter. Tapping a row opens the setting screen with that entry, and
 * the floating button opens it with no entry. Swiping a row left deletes it through the view
 * model, and a snackbar offers to insert it again.
 */
package com.sydario.gsmwiegand.ui.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.databinding.FragmentDeviceListBinding
import com.sydario.gsmwiegand.viewmodel.DeviceViewModel
import com.google.android.material.snackbar.Snackbar

/**
 * Fragment for viewing list of [DeviceEntry] from database. It uses DataBinding to link ViewModel
 *  to its View part
 */
class DeviceListFragment : Fragment() {
    /**
     * viewModels() scopes the view model to this fragment, so the instance is kept across view
     * re-creation within the same fragment.
     */
    private val viewModel: DeviceViewModel by viewModels()
    /**
     * This is lateinit because it is built in onCreateView, and the swipe callback later reads its
     * currentList.
     */
    private lateinit var adapter: DeviceAdapter
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val binding = FragmentDeviceListBinding.inflate(inflater)

        // Bound LiveData only updates the layout while the view's lifecycle is active, not the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The clicked entry becomes deviceArg, so the setting screen receives an existing device,
        // whereas the floating button sends none.
        adapter = DeviceAdapter(DeviceClickListener {
            this@DeviceListFragment.findNavController()
                    .navigate(DeviceListFragmentDirections
                            .actionDeviceListFragmentToSettingFragment(it))
        })
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so a
        // re-created view does not get duplicate observers.
        viewModel.getAllDevices.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        binding.recyclerView.adapter = adapter
        binding.floatingActionButton.setOnClickListener {
            this@DeviceListFragment.findNavController()
                    .navigate(R.id.action_deviceListFragment_to_settingFragment)
        }

        // Implement familiar swipe control to remove items from recyclerView
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT) {
            // Drag directions are 0 and this returns false, so rows can only be swiped, never
            // reordered.
            override fun onMove(recyclerView: RecyclerView,
                                viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder,
                                  direction: Int) {
                val currentPosition = viewHolder.adapterPosition
                // The entry is kept here so that undo can insert the same object after the row is
                // gone.
                val currentItem =
                        adapter.currentList[currentPosition]
                // The row disappears through the observer above once the view model's list
                // changes, not by removing it from the adapter directly.
                viewModel.delete(currentItem)
                val deleteAlert = Snackbar.make(binding.root,
                        getString(R.string.deleted),
                        Snackbar.LENGTH_LONG)
                deleteAlert.setAction(getString(R.string.undo)) {
                    viewModel.insert(currentItem)
                }
                deleteAlert.show()
            }
        }).attachToRecyclerView(binding.recyclerView)
        return binding.root
    }
}
