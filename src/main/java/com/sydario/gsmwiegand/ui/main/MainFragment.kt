/*
 * Shows the start screen; a tap on its devices button moves through the navigation graph to the
 * device list. The fragment keeps no state of its own.
 */
package com.sydario.gsmwiegand.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.databinding.FragmentMainBinding

class MainFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMainBinding.inflate(inflater)
        binding.devicesButton.setOnClickListener {
            // The action id must belong to this fragment's destination in the navigation graph, or
            // navigate throws.
            findNavController()
                .navigate(R.id.action_mainFragment_to_deviceListFragment)
        }
        return binding.root
    }
}
