/*
 * Edits one device's settings: either a new device, or the one passed in the navigation arguments.
 * It can save them, send them to the device by SMS, or open the device's user list. Both save and
 * send first run checkAndSave, which validates the required fields, builds a DeviceEntry from
 * every input, keeps it in deviceEntry and stores it through the view model. Sending also needs
 * the SEND_SMS permission; when it is missing, the launcher registered at construction asks for it
 * and its callback finishes the send.
 */
package com.sydario.gsmwiegand.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.sydario.gsmwiegand.R
import com.sydario.gsmwiegand.database.DeviceEntry
import com.sydario.gsmwiegand.databinding.FragmentSettingBinding
import com.sydario.gsmwiegand.smsmanager.SMSManager
import com.sydario.gsmwiegand.viewmodel.DeviceViewModel

class SettingFragment : Fragment() {

    /**
     * Scoped to this fragment, so the view model lives only as long as this settings screen.
     */
    private val viewModel: DeviceViewModel by viewModels()
    /**
     * Set only by a successful checkAndSave or by restoring saved state, and read by sendAndGo.
     */
    private lateinit var deviceEntry: DeviceEntry

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentSettingBinding = FragmentSettingBinding.inflate(inflater)
        // A null argument means a new device is being added; otherwise the screen edits that
        // stored entry.
        val currentDevice = SettingFragmentArgs.fromBundle(requireArguments()).deviceArg
        // A screen rebuilt while the permission dialog is shown gets back the entry to send.
        savedInstanceState?.getParcelable<DeviceEntry>("deviceEntry")?.let { deviceEntry = it }
        fragmentSettingBinding.timeZoneSpinner.setSelection(0)
        fragmentSettingBinding.wiegandSpinner.setSelection(0)
        fragmentSettingBinding.workModeSpinner.setSelection(0)
        fragmentSettingBinding.workModeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 is server mode. Other modes hide the internet fields and fill the
                    // standard IP and port, so checkRequiredFields still passes for those hidden
                    // fields.
                    if (position == 0) {
                        println("Selected Server mode")
                        fragmentSettingBinding.internetSettingsLayout.visibility = View.VISIBLE
                    } else {
                        fragmentSettingBinding.internetSettingsLayout.visibility = View.GONE
                        fragmentSettingBinding.ipEditText.setText(R.string.standartIP)
                        fragmentSettingBinding.portEditText.setText(R.string.standartPort)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    println("Nothing selected")
                }

            }
        // Only an existing device fills the fields; a new device keeps the spinner selections and
        // layout defaults set above.
        if (currentDevice != null) {
            fillEditText(fragmentSettingBinding, currentDevice)
        }
        fragmentSettingBinding.saveSettings.setOnClickListener {
            // checkAndSave returns true when a required field is empty, so the screen stays open;
            // on success it pops back.
            if (checkAndSave(fragmentSettingBinding, currentDevice)) {
                return@setOnClickListener
            }
            findNavController().popBackStack()

        }

        fragmentSettingBinding.sendSettings.setOnClickListener {
            // Saving first also sets deviceEntry, which sendAndGo and the permission callback then
            // read.
            if (checkAndSave(fragmentSettingBinding, currentDevice)) {
                return@setOnClickListener
            }
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.SEND_SMS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    sendAndGo()
                }
                else -> {
                    permission.launch(Manifest.permission.SEND_SMS)
                }
            }

        }
        fragmentSettingBinding.deviceUsersButton.setOnClickListener {
            // The arguments never change, so a device added on this screen still counts as unsaved
            // here until the screen is opened again from its stored entry.
            if (currentDevice != null) {
                findNavController().navigate(
                    SettingFragmentDirections.actionSettingFragmentToUsersFragment(currentDevice)
                )
            }
            if (currentDevice == null)
                Toast.makeText(requireContext(), getString(R.string.save_device_first), Toast.LENGTH_SHORT).show()

        }

        return fragmentSettingBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing an unset lateinit would throw, and the field is unset until the user has saved
        // or sent at least once.
        if (::deviceEntry.isInitialized) outState.putParcelable("deviceEntry", deviceEntry)
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts. The callback
     * runs sendAndGo, which reads deviceEntry; the send button always runs checkAndSave first, so
     * it is already set, or restored from the saved state when the screen was rebuilt.
     */
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            when {
                // Granted: send at once. Denied: one of two messages is shown, chosen by whether
                // the system would still show a rationale for SMS.
                granted -> {
                    sendAndGo()
                }
                !shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS) -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.sms_perm_request),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.permission_denied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    /**
     * Precondition: deviceEntry is set. SMSManager is given the entry just built, and the screen
     * closes right after the send call.
     */
    private fun sendAndGo() {
        val smsManager = SMSManager(requireContext())
        smsManager.sendSettings(deviceEntry)
        findNavController().popBackStack()
    }

    /**
     * Returns true and saves nothing when a required field is empty; otherwise it builds the
     * entry, inserts or updates it, and returns false. An existing device keeps its id; a new one
     * is passed to insert with id 0.
     */
    private fun checkAndSave(
        fragmentSettingBinding: FragmentSettingBinding,
        currentDevice: DeviceEntry?
    ): Boolean {
        if (checkRequiredFields(fragmentSettingBinding))
            return true
        val deviceId: Long = if (currentDevice != null) {
            currentDevice.id
        } else
            0

        //Server settings
        val deviceName = fragmentSettingBinding.deviceNameEdt.text.toString()
        val devicePhoneNumber = fragmentSettingBinding.devicePhoneNumberEdt.text.toString()
        val adminNumber = fragmentSettingBinding.adminNumberEditText.text.toString()
        val ipDomain = fragmentSettingBinding.ipEditText.text.toString()
        val portNumber = fragmentSettingBinding.portEditText.text.toString()

        //Server settings
        val apn = fragmentSettingBinding.apNameEditText.text.toString()
        // Spinner positions are stored, not their texts; gmtItemText is only printed. fillEditText
        // restores by position, so reordering spinner items changes what stored entries mean.
        val gmtItemPos =
            fragmentSettingBinding.timeZoneSpinner.selectedItemPosition
        val gmtItemText =
            fragmentSettingBinding.timeZoneSpinner.getItemAtPosition(gmtItemPos)
        val wiegandTypePos = fragmentSettingBinding.wiegandSpinner.selectedItemPosition
        println("SelectedGMT = $gmtItemText")

        //SMS settings
        var openTime = if (fragmentSettingBinding.openTimeEditText.text.isNullOrEmpty()) {
            "02"
        } else
            fragmentSettingBinding.openTimeEditText.text.toString()
        // Pads one character to two: empty gives "02", "5" gives "05", and "12" or "123" are kept
        // as typed.
        if (openTime.length == 1)
            openTime = "0${openTime}"
        // An empty USSD field falls back to "*111#", so this optional field is never stored empty.
        val ussdNumber = if (fragmentSettingBinding.ussdNumberEditText.text.isNullOrEmpty()) {
            "*111#"
        } else
            fragmentSettingBinding.ussdNumberEditText.text.toString()
        // Each checkbox is stored as the string "1" or "0"; fillEditText checks for "1" when it
        // restores them.
        val playAmr: String = if (fragmentSettingBinding.playAMRCheckBox.isChecked) {
            "1"
        } else
            "0"
        val smsMoney: String = if (fragmentSettingBinding.smsMoneyCheckBox.isChecked) {
            "1"
        } else
            "0"
        val transparentMode: String = if (fragmentSettingBinding.transparentModeCheckBox.isChecked) {
            "1"
        } else
            "0"
        val lifePulse: String = if (fragmentSettingBinding.lifePulseCheckBox.isChecked) {
            "1"
        } else
            "0"

        deviceEntry = DeviceEntry(
            deviceId, deviceName, devicePhoneNumber, adminNumber,
            ipDomain, portNumber, apn, openTime, playAmr, smsMoney,
            ussdNumber, transparentMode, lifePulse, gmtItemPos, wiegandTypePos
        )

        // Insert or update is decided by whether the screen was opened with a device argument, not
        // by the id value.
        if (currentDevice != null) {
            viewModel.update(deviceEntry)
            Toast.makeText(
                requireContext(), getString(R.string.update_success),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            viewModel.insert(deviceEntry)
            Toast.makeText(
                requireContext(), getString(R.string.adding_success),
                Toast.LENGTH_SHORT
            ).show()
        }
        return false
    }

    private fun checkRequiredFields(fragmentSettingBinding: FragmentSettingBinding): Boolean {
        // Fields are checked in this order and only the first empty one is reported. Open time and
        // USSD are not checked because checkAndSave supplies defaults for them.
        when {
            fragmentSettingBinding.deviceNameEdt.text.isNullOrEmpty() -> {
                Toast.makeText(
                    requireContext(), getString(R.string.device_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            fragmentSettingBinding.devicePhoneNumberEdt.text.isNullOrEmpty() -> {
                Toast.makeText(
                    requireContext(), getString(R.string.device_phone_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            fragmentSettingBinding.adminNumberEditText.text.isNullOrEmpty() -> {
                Toast.makeText(
                    requireContext(), getString(R.string.admin_phone_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            fragmentSettingBinding.ipEditText.text.isNullOrEmpty() -> {
                Toast.makeText(
                    requireContext(), getString(R.string.ip_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            fragmentSettingBinding.portEditText.text.isNullOrEmpty() -> {
                Toast.makeText(
                    requireContext(), getString(R.string.port_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            fragmentSettingBinding.apNameEditText.text.isNullOrEmpty() -> {
                Toast.makeText(
                    requireContext(), getString(R.string.apn_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
        }
        return false
    }

    private fun fillEditText(
        fragmentSettingBinding: FragmentSettingBinding,
        deviceEntry: DeviceEntry
    ) {
        //Server settings
        fragmentSettingBinding.deviceNameEdt.setText(deviceEntry.deviceName)
        fragmentSettingBinding.devicePhoneNumberEdt.setText(deviceEntry.deviceNumber)
        fragmentSettingBinding.adminNumberEditText.setText(deviceEntry.adminNumber)
        // A stored IP equal to the hint string selects the second work mode and hides the internet
        // fields before the IP text is filled in.
        if (deviceEntry.ipDomain == getString(R.string.ip_et_hint)) {
            fragmentSettingBinding.workModeSpinner.setSelection(1)
            fragmentSettingBinding.internetSettingsLayout.visibility = View.GONE
        }
        fragmentSettingBinding.ipEditText.setText(deviceEntry.ipDomain)
        fragmentSettingBinding.portEditText.setText(deviceEntry.portNumber)
        fragmentSettingBinding.apNameEditText.setText(deviceEntry.apn)

        //SMS settings
        fragmentSettingBinding.openTimeEditText.setText(deviceEntry.openTime)
        fragmentSettingBinding.ussdNumberEditText.setText(deviceEntry.ussdNumber)
        // Boxes are only ever checked here, never cleared, so an unchecked state comes from the
        // newly inflated layout.
        if (deviceEntry.playAMR == "1")
            fragmentSettingBinding.playAMRCheckBox.isChecked = true
        if (deviceEntry.smsMoney == "1")
            fragmentSettingBinding.smsMoneyCheckBox.isChecked = true
        if (deviceEntry.transparentMode == "1")
            fragmentSettingBinding.transparentModeCheckBox.isChecked = true
        if (deviceEntry.lifepulse == "1")
            fragmentSettingBinding.lifePulseCheckBox.isChecked = true
        // The stored positions must lie within each spinner's item range, because they are
        // restored exactly as saved by checkAndSave.
        fragmentSettingBinding.timeZoneSpinner.setSelection(deviceEntry.gmtItemPos)
        fragmentSettingBinding.wiegandSpinner.setSelection(deviceEntry.wiegandTypePos)
    }

}
