/*
 * Shows one counter as four image digits, with a stopwatch and a row of buttons, and keeps them in
 * step with the stored counter. The model is read from preferences in onCreate and again in each
 * onStart. A click goes through onClick to adjustValue, which hands the counter to AppUtils;
 * updateModel then stores it in the list, and updateDisplay redraws the digits, animating only the
 * ones that changed. The timer state lives in isRunning and elapsedOffset, which toggleTimer and
 * resetTimer share. Settings are read from the "APP_PRE_NAME" preferences each time they are
 * needed, and display methods rely on lateinit fields set in onCreate and onCreateView.
 */
package counter.ui

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.databinding.PlayerControlsBinding
import dialogs.DialogButtonListener
import dialogs.DialogDismissListener
import app.prefs.readCounterModel
import config.AppLinks
import app.ui.util.AppUtils
import app.ui.util.TtsHelper
import app.ui.window.WindowInsetsHelper
import com.meldalio.counter.R
import com.meldalio.counter.models.CounterModel
import com.meldalio.counter.views.activities.MainActivity
import counter.ui.ImageViewFactory as DigitViewFactory
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import kotlin.math.abs

/**
 * Acts as the click handler for every button it wires up and as the init callback for the speech
 * engine it creates, so both routes land in this one instance.
 */
class CounterFragment : Fragment(), View.OnClickListener, TextToSpeech.OnInitListener {
    /**
     * True while the chronometer is counting; toggleTimer flips it and resetTimer clears it, and
     * it decides which branch the next toggle takes.
     */
    private var isRunning = false
    /**
     * Set only in onInit; adjustValue speaks only while it is true.
     */
    private var ttsReady = false
    /**
     * Milliseconds already counted before the last stop, kept so a restart continues from there.
     * Example: stopping 5000 ms after the base stores 5000, and the next start sets base to now
     * minus 5000, so the display resumes at 00:05.
     */
    @JvmField var elapsedOffset: Long = 0
    /**
     * Counter shown here, null until onCreate reads it. updateDisplay returns early on null, but
     * adjustValue and updateModel assert it is non-null.
     */
    @JvmField var model: CounterModel? = null
    /**
     * Host activity, set in onCreate; every method that reads preferences or plays feedback uses
     * it, so none of them may run before onCreate.
     */
    internal lateinit var activity: FragmentActivity
    /**
     * Drawable ids indexed by digit value 0..9. The array is empty until onCreateView fills it, so
     * an updateDisplay call before then would index out of range.
     */
    private var digitImages: IntArray = IntArray(0)
    /**
     * Second digit style, used instead of digitImages when the S_NUMBER_D preference is true.
     */
    private var digitImagesAlt: IntArray = IntArray(0)
    lateinit var binding: PlayerControlsBinding
    /**
     * Stopwatch view; its base is an elapsedRealtime timestamp, and the time it shows is now minus
     * base.
     */
    private lateinit var chronometer: Chronometer

    /**
     * Digit slots from least to most significant; the thousands slot also carries the minus sign
     * for negative values.
     */
    private lateinit var unitsSwitcher: ImageSwitcher
    private lateinit var tensSwitcher: ImageSwitcher
    private lateinit var hundredsSwitcher: ImageSwitcher
    private lateinit var thousandsSwitcher: ImageSwitcher
    /**
     * Created anew in each onCreateView and shut down in onDestroyView.
     */
    private lateinit var tts: TextToSpeech

    override fun onStart() {
        super.onStart()
        // System bars, button visibility and keyboard are applied again on each start, since
        // settings may have changed while another screen was shown.
        showSystemUi()
        updateButtonVisibility()
        AppUtils.hideKeyboard(activity)
        // The model is read again on every start, so a counter changed elsewhere while this
        // fragment was stopped shows up here.
        val freshModel = readCounterModel(activity)
        model = freshModel
        updateDisplay(AppLinks.DEFAULT_VALUE)
        // The stopwatch is reset on every start, so a paused or running time does not survive
        // leaving and returning to this screen.
        resetTimer()
    }

    /**
     * Changes the counter by increment (the click handler passes 1 or -1), stores it and redraws.
     * The increment is also passed on as the feedback type, so +1 selects the upward slide
     * animations in updateDisplay and any other value the downward ones. Throws if model is still
     * null.
     */
    fun adjustValue(increment: Int) {
        // also returns the same object it was given, so model keeps its reference after
        // AppUtils.adjustCounter has received it.
        model = model!!.also { AppUtils.adjustCounter(activity, it, increment) }
        updateModel(model!!, increment)
        val prefManager = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
        // The value is spoken only when S_SOUND_ANNOUNCE is on (default off) and the engine
        // reported ready; TtsHelper.speak is further limited to API 21 and above.
        if (prefManager.getBoolean("S_SOUND_ANNOUNCE", false) && ttsReady) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TtsHelper.speak(tts, model!!.valueCurrent.toString())
            }
        }
    }

    /**
     * Makes the status and navigation bars visible and lets the window draw past its limits. Each
     * step that can throw sits in its own empty catch, so a missing action bar does not stop the
     * rest. On API 30 and above the insets controller shows both bar types; older versions set
     * systemUiVisibility to SYSTEM_UI_FLAG_VISIBLE instead.
     */
    fun showSystemUi() {
        try {
            (activity as AppCompatActivity).supportActionBar!!.hide()
        } catch (e: Exception) {
        }
        try {
            requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } catch (e: Exception) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // --- Insets on 11+ ---
            WindowInsetsHelper.configureWindow(requireActivity().window)
            // insetsController is nullable, so the bars are shown only when a controller exists.
            if (requireActivity().window.insetsController != null) {
                val insetsController = requireActivity().window.insetsController
                if (insetsController != null) {
                    insetsController.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            }
        } else {
            @Suppress("DEPRECATION")
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * Applies the display preferences: keep-screen-on on the host layout, then each optional
     * control. Each control is first made INVISIBLE, which keeps its space in the layout, and is
     * shown only when its preference is true. All four preferences default to true, so with
     * nothing saved every control shows.
     */
    fun updateButtonVisibility() {
        // Assumes the host is MainActivity; any other host makes this cast throw.
        val mainActivity = context as MainActivity
        val keepScreenView = mainActivity.mainLayout
        if (keepScreenView != null) {
            keepScreenView.keepScreenOn = mainActivity.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_ALWAYS_SCREEN_ON", false)
        }
        binding.prevButton.visibility = View.INVISIBLE
        binding.shuffleButton.visibility = View.INVISIBLE
        binding.playButton.visibility = View.INVISIBLE
        binding.rootLayout.visibility = View.INVISIBLE

        // S_INCREMENT_BTN governs prevButton, S_DECREMENT_BTN shuffleButton, S_RESET_BTN
        // playButton and S_TIMER_ON the timer's rootLayout.
        if (activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_INCREMENT_BTN", true)) {
            binding.prevButton.visibility = View.VISIBLE
        }
        if (activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_DECREMENT_BTN", true)) {
            binding.shuffleButton.visibility = View.VISIBLE
        }
        if (activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_RESET_BTN", true)) {
            binding.playButton.visibility = View.VISIBLE
        }
        if (activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_TIMER_ON", true)) {
            binding.rootLayout.visibility = View.VISIBLE
        }

        AppUtils.applyStatusBarTheme(activity, binding.contentLayout)
    }


    /**
     * Stops the stopwatch and sets its base to now, so it reads zero. Clearing elapsedOffset and
     * isRunning means the next toggleTimer starts from 00:00. The timer button goes back to its
     * play icon.
     */
    fun resetTimer() {
        chronometer.stop()
        chronometer.base = SystemClock.elapsedRealtime()
        elapsedOffset = 0L
        isRunning = false
        binding.downloadButton.setImageResource(R.drawable.ic_timer_play)
    }

    /**
     * Redraws the title and the four digit slots from model, animating only the slots whose digit
     * differs from valuePrevious. A feedbackType of 1 picks slide_in_next and slide_out_top; any
     * other value picks slide_in_prev and slide_out_bottom. Returns silently when model is null.
     */
    fun updateDisplay(feedbackType: Int) {
        val counterModel = model ?: return
        binding.titleText.text = counterModel.name
        val currentValue = model?.valueCurrent!!
        // Kotlin's % keeps the sign of the dividend, so abs turns a negative remainder into the
        // digit. Example: -1234 gives units 4, tens 3, hundreds 2, thousands 1. Only four places
        // are shown; for 12345 the slots read 2, 3, 4, 5 and the leading 1 is dropped.
        val units = abs((currentValue % 10).toInt())
        val tens = abs(((currentValue / 10) % 10).toInt())
        val hundreds = abs(((currentValue / 100) % 10).toInt())
        val thousands = abs(((currentValue / 1000) % 10).toInt())

        // The previous value is split the same way, only to decide which slots animate.
        val previousValue = model?.valuePrevious!!
        val previousUnits = abs((previousValue % 10).toInt())
        val previousTens = abs(((previousValue / 10) % 10).toInt())
        val previousHundreds = abs(((previousValue / 100) % 10).toInt())
        val previousThousands = abs(((previousValue / 1000) % 10).toInt())

        // The sign picks the colour set, with every background switching together; zero counts as
        // positive.
        if (currentValue < 0) {
            binding.controlsLayout.setBackgroundResource(R.drawable.counter_negative_top)
            binding.progressLayout.setBackgroundResource(R.drawable.counter_progress_background_negative)
            unitsSwitcher.setBackgroundResource(R.drawable.counter_progress_background_negative_half)
            tensSwitcher.setBackgroundResource(R.drawable.counter_progress_background_negative_half)
            hundredsSwitcher.setBackgroundResource(R.drawable.counter_progress_background_negative_half)
            thousandsSwitcher.setBackgroundResource(R.drawable.counter_progress_background_negative_half)
        } else {
            binding.controlsLayout.setBackgroundResource(R.drawable.counter_positive_top)
            binding.progressLayout.setBackgroundResource(R.drawable.counter_progress_background_positive)
            unitsSwitcher.setBackgroundResource(R.drawable.counter_progress_background_positive_half)
            tensSwitcher.setBackgroundResource(R.drawable.counter_progress_background_positive_half)
            hundredsSwitcher.setBackgroundResource(R.drawable.counter_progress_background_positive_half)
            thousandsSwitcher.setBackgroundResource(R.drawable.counter_progress_background_positive_half)
        }
        // Animations are cleared first, so a slot whose digit did not change swaps its image with
        // no motion instead of replaying the animation left from the last update.
        unitsSwitcher.inAnimation = null
        unitsSwitcher.outAnimation = null
        tensSwitcher.inAnimation = null
        tensSwitcher.outAnimation = null
        hundredsSwitcher.inAnimation = null
        hundredsSwitcher.outAnimation = null
        thousandsSwitcher.inAnimation = null
        thousandsSwitcher.outAnimation = null

        // Example: going from 19 to 20 with feedbackType 1, units (9 to 0) and tens (1 to 2)
        // slide, while hundreds and thousands (0 to 0) change with no motion.
        if (feedbackType == 1) { // Increment
            if (units != previousUnits) {
                unitsSwitcher.setInAnimation(activity, R.anim.slide_in_next)
                unitsSwitcher.setOutAnimation(activity, R.anim.slide_out_top)
            }
            if (tens != previousTens) {
                tensSwitcher.setInAnimation(activity, R.anim.slide_in_next)
                tensSwitcher.setOutAnimation(activity, R.anim.slide_out_top)
            }
            if (hundreds != previousHundreds) {
                hundredsSwitcher.setInAnimation(activity, R.anim.slide_in_next)
                hundredsSwitcher.setOutAnimation(activity, R.anim.slide_out_top)
            }
            if (thousands != previousThousands) {
                thousandsSwitcher.setInAnimation(activity, R.anim.slide_in_next)
                thousandsSwitcher.setOutAnimation(activity, R.anim.slide_out_top)
            }
        } else {
            if (units != previousUnits) {
                unitsSwitcher.setInAnimation(activity, R.anim.slide_in_prev)
                unitsSwitcher.setOutAnimation(activity, R.anim.slide_out_bottom)
            }
            if (tens != previousTens) {
                tensSwitcher.setInAnimation(activity, R.anim.slide_in_prev)
                tensSwitcher.setOutAnimation(activity, R.anim.slide_out_bottom)
            }
            if (hundreds != previousHundreds) {
                hundredsSwitcher.setInAnimation(activity, R.anim.slide_in_prev)
                hundredsSwitcher.setOutAnimation(activity, R.anim.slide_out_bottom)
            }
            if (thousands != previousThousands) {
                thousandsSwitcher.setInAnimation(activity, R.anim.slide_in_prev)
                thousandsSwitcher.setOutAnimation(activity, R.anim.slide_out_bottom)
            }
        }
        // The digit style preference is read on every redraw, so toggling it takes effect from the
        // next update.
        val digits = if (activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_NUMBER_D", false)) digitImagesAlt else digitImages
        unitsSwitcher.setImageResource(digits[units])
        tensSwitcher.setImageResource(digits[tens])
        hundredsSwitcher.setImageResource(digits[hundreds])

        // For a negative value the thousands slot holds the minus sign and its digit is not drawn;
        // any animation chosen for that slot above still applies to the sign image.
        if (currentValue >= 0) {
            thousandsSwitcher.setImageResource(digits[thousands])
        } else {
            thousandsSwitcher.setImageResource(R.drawable.counter_minus)
        }
    }

    /**
     * Starts or pauses the stopwatch, carrying the time counted so far in elapsedOffset so paused
     * time is not counted. The timer feedback plays either way.
     */
    fun toggleTimer() {
        if (!isRunning) {
            chronometer.base = SystemClock.elapsedRealtime() - elapsedOffset
            chronometer.start()
            isRunning = true
            binding.downloadButton.setImageResource(R.drawable.ic_timer_stop)
        } else {
            chronometer.stop()
            // Measured from the base the start step set, before isRunning is cleared.
            elapsedOffset = SystemClock.elapsedRealtime() - chronometer.base
            isRunning = false
            binding.downloadButton.setImageResource(R.drawable.ic_timer_play)
        }
        AppUtils.playFeedback(activity, AppLinks.TIMER_FEEDBACK)
    }

    /**
     * Stores the given model in the counter list and plays the feedback for feedbackType. The
     * screen adopts and redraws it only when its id matches the counter shown, so an update for
     * another counter is saved without touching this display. Throws if this.model is null.
     */
    fun updateModel(model: CounterModel, feedbackType: Int) {
        AppUtils.updateCounterInList(activity, model)
        AppUtils.playFeedback(activity, feedbackType)
        if (model.id == this.model!!.id) {
            this.model = model
            this.updateDisplay(feedbackType)
        }
    }


    /**
     * Called by the speech engine once it has started. ttsReady becomes true only when startup
     * succeeded and US English is usable; a failed status leaves the flag as it was.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts.setLanguage(Locale.US)
            ttsReady = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED
        }
    }

    /**
     * Routes each wired button by view id, after hiding the keyboard for every click.
     */
    override fun onClick(v: View) {
        AppUtils.hideKeyboard(activity)
        if (v.id == R.id.settingsButton) {
            // Settings dialog: each checkbox is filled from the same preference key and default
            // that the rest of this class reads.
            val dialog = Dialog(activity, R.style.DialogAlertTheme)
            dialog.setContentView(R.layout.dialog_settings)
            dialog.show()
            val layoutBackground = dialog.findViewById<LinearLayout>(R.id.layoutBackground)
            val imgCancelButton = dialog.findViewById<ImageView>(R.id.imgCancelButton)
            val preAlwaysScreenOn = dialog.findViewById<CheckBox>(R.id.preAlwaysScreenOn)
            val preIncrementButton = dialog.findViewById<CheckBox>(R.id.preIncrementButton)
            val preDecrementButton = dialog.findViewById<CheckBox>(R.id.preDecrementButton)
            val preResetButton = dialog.findViewById<CheckBox>(R.id.preResetButton)
            val preVibrationOnOff = dialog.findViewById<CheckBox>(R.id.preVibrationOnOff)
            val preMusicOnOff = dialog.findViewById<CheckBox>(R.id.preMusicOnOff)
            val preTimerOnOff = dialog.findViewById<CheckBox>(R.id.preTimerOnOff)
            val preSoundAnnounce = dialog.findViewById<CheckBox>(R.id.preSoundAnnounce)
            val preNumberDesign = dialog.findViewById<CheckBox>(R.id.preNumberDesign)
            val backgroundLayout1 = dialog.findViewById<RelativeLayout>(R.id.layoutBackground1)
            val backgroundLayout2 = dialog.findViewById<RelativeLayout>(R.id.layoutBackground2)
            val backgroundLayout3 = dialog.findViewById<RelativeLayout>(R.id.layoutBackground3)
            val versionInfoText = dialog.findViewById<TextView>(R.id.textVersionInfo)
            val color1 = dialog.findViewById<CircleImageView>(R.id.imgColor1)
            val color2 = dialog.findViewById<CircleImageView>(R.id.imgColor2)
            val color3 = dialog.findViewById<CircleImageView>(R.id.imgColor3)
            val color4 = dialog.findViewById<CircleImageView>(R.id.imgColor4)
            val color5 = dialog.findViewById<CircleImageView>(R.id.imgColor5)
            // Initial states are set before any listener is attached, so loading them does not
            // fire a CheckedChangeListener.
            preAlwaysScreenOn.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_ALWAYS_SCREEN_ON", false)
            preIncrementButton.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_INCREMENT_BTN", true)
            preDecrementButton.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_DECREMENT_BTN", true)
            preResetButton.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_RESET_BTN", true)
            preVibrationOnOff.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_VIBRATION_ON", true)
            preMusicOnOff.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_SOUND_ON", true)
            preTimerOnOff.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_TIMER_ON", true)
            preSoundAnnounce.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_SOUND_ANNOUNCE", false)
            preNumberDesign.isChecked = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getBoolean("S_NUMBER_D", false)


            AppUtils.applyStatusBarTheme(activity, layoutBackground)
            // Each checkbox gets its own CheckedChangeListener with a distinct index, 0 through 8,
            // and a reference back to this fragment.
            preAlwaysScreenOn.setOnCheckedChangeListener(CheckedChangeListener(0, this))
            preIncrementButton.setOnCheckedChangeListener(CheckedChangeListener(1, this))
            preDecrementButton.setOnCheckedChangeListener(CheckedChangeListener(2, this))
            preResetButton.setOnCheckedChangeListener(CheckedChangeListener(3, this))
            preVibrationOnOff.setOnCheckedChangeListener(CheckedChangeListener(4, this))
            preMusicOnOff.setOnCheckedChangeListener(CheckedChangeListener(5, this))
            preTimerOnOff.setOnCheckedChangeListener(CheckedChangeListener(6, this))
            preSoundAnnounce.setOnCheckedChangeListener(CheckedChangeListener(7, this))
            preNumberDesign.setOnCheckedChangeListener(CheckedChangeListener(8, this))
            // If the package lookup throws, the exception is swallowed and the version text stays
            // as the layout left it.
            try {
                val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
                val appVersion = pInfo.versionName //Version Name
                versionInfoText.text = resources.getString(R.string.app_name) + ": " + appVersion
            } catch (e: Exception) {
            }
            // The colour swatches pass indices 4, 0, 1, 2, 3 in that order, so a swatch's index is
            // one less than its position, and the first one wraps to 4.
            color1.setOnClickListener(RowClickListener(this, layoutBackground, 4))
            color2.setOnClickListener(RowClickListener(this, layoutBackground, 0))
            color3.setOnClickListener(RowClickListener(this, layoutBackground, 1))
            color4.setOnClickListener(RowClickListener(this, layoutBackground, 2))
            color5.setOnClickListener(RowClickListener(this, layoutBackground, 3))
            imgCancelButton.setOnClickListener(DialogDismissListener(dialog, 5))
            // The three background rows each get a DialogActionListener holding the dialog and
            // their index 0, 1 or 2.
            backgroundLayout1.setOnClickListener(DialogActionListener(this, dialog, 0))
            backgroundLayout2.setOnClickListener(DialogActionListener(this, dialog, 1))
            backgroundLayout3.setOnClickListener(DialogActionListener(this, dialog, 2))
        } else if (v.id == R.id.moreButton) {
            // moreButton and volumeButton swap the two bottom panels; after either click exactly
            // one is VISIBLE and the other GONE.
            binding.bottomLayout.visibility = View.VISIBLE
            binding.volumeLayout.visibility = View.GONE
        } else if (v.id == R.id.volumeButton) {
            binding.bottomLayout.visibility = View.GONE
            binding.volumeLayout.visibility = View.VISIBLE
        } else if (v.id == R.id.searchButton) {
            // Search dialog: only the cancel and apply controls get listeners, and the apply
            // control's listener is given all four input fields.
            val dialog = Dialog(activity, R.style.DialogAlertTheme)
            dialog.setContentView(R.layout.dialog_search)
            dialog.show()
            val purchaseLayout = dialog.findViewById<LinearLayout>(R.id.layoutBackground)
            val cancelImageView = dialog.findViewById<ImageView>(R.id.imgSearchCancelButton)
            val startingNumberEditText = dialog.findViewById<TextView>(R.id.imgApplyButton)
            val valueAEditText = dialog.findViewById<EditText>(R.id.inputValueA)
            val valueBEditText = dialog.findViewById<EditText>(R.id.inputValueB)
            val minValueEditText = dialog.findViewById<EditText>(R.id.inputMinValue)
            val maxValueEditText = dialog.findViewById<EditText>(R.id.inputMaxValue)

            AppUtils.applyStatusBarTheme(activity, purchaseLayout)
            cancelImageView.setOnClickListener(DialogDismissListener(dialog, 6))
            startingNumberEditText.setOnClickListener(CounterDialogClickListener(valueAEditText, valueBEditText, minValueEditText, maxValueEditText, this, dialog, 2))
        } else if (v.id == R.id.playButton) {
            // Replaces the view in handshake_view with a new CounterListFragment and adds the step
            // to the back stack, so Back returns to this counter.
            val fragmentManager = requireActivity().supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.handshake_view, CounterListFragment())
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        } else if (v.id == R.id.downloadButton) {
            toggleTimer()
        } else if (v.id == R.id.shareButton) {
            resetTimer()
        } else if (v.id == R.id.nextButton) {
            // nextButton and repeatButton change the counter by one in each direction through
            // adjustValue.
            adjustValue(1)
        } else if (v.id == R.id.repeatButton) {
            adjustValue(-1)
        } else if (v.id == R.id.favoriteButton) {
            // Reset only happens after confirmation. OK is passed to
            // CancelClickListener.
            AppUtils.playFeedback(activity, 0)
            // The dialog is cancelable, so Back closes it without calling CancelClickListener and
            // the value stays as it is.
            val builder = AlertDialog.Builder(activity)
            builder.setMessage("Do you want to reset the counter value?")
            builder.setCancelable(true)
            builder.setIcon(R.drawable.ic_alert_info)
            builder.setTitle("Alert!")
            builder.setPositiveButton(R.string.alert_ok, CancelClickListener(this))
            builder.setNegativeButton(R.string.btn_no, DialogButtonListener(5))
            builder.create().show()

        }
    }

    /**
     * Sets activity and reads the model before any view exists, so onCreateView and updateDisplay
     * can use both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity = requireActivity()
        val freshModel = readCounterModel(activity)
        model = freshModel
    }

    /**
     * Builds the view, sets every lateinit view field, then draws once. binding must be assigned
     * before updateButtonVisibility and updateDisplay run. The switchers need their factories
     * before any setImageResource, since an ImageSwitcher gets its child views from the factory.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        showSystemUi()
        AppUtils.hideKeyboard(activity)
        AppUtils.applyStatusBarTheme(activity, binding.contentLayout)
        // The engine starts in the background and reports back through onInit.
        tts = TextToSpeech(requireActivity(), this)
        // The index equals the digit value, so digits[n] is the image for n.
        digitImages = intArrayOf(R.drawable.counter_digit_0, R.drawable.counter_digit_1, R.drawable.counter_digit_2, R.drawable.counter_digit_3, R.drawable.counter_digit_4, R.drawable.counter_digit_5, R.drawable.counter_digit_6, R.drawable.counter_digit_7, R.drawable.counter_digit_8, R.drawable.counter_digit_9)
        digitImagesAlt = intArrayOf(R.drawable.counter_digit_0_2, R.drawable.counter_digit_1_2, R.drawable.counter_digit_2_2, R.drawable.counter_digit_3_2, R.drawable.counter_digit_4_2, R.drawable.counter_digit_5_2, R.drawable.counter_digit_6_2, R.drawable.counter_digit_7_2, R.drawable.counter_digit_8_2, R.drawable.counter_digit_9_2)

        unitsSwitcher = binding.isUnits
        tensSwitcher = binding.artworkSwitcher
        hundredsSwitcher = binding.titleSwitcher
        thousandsSwitcher = binding.statusSwitcher
        // The second argument runs 0 to 3 in slot order, from units to thousands.
        unitsSwitcher.setFactory(DigitViewFactory(this, 0))
        tensSwitcher.setFactory(DigitViewFactory(this, 1))
        hundredsSwitcher.setFactory(DigitViewFactory(this, 2))
        thousandsSwitcher.setFactory(DigitViewFactory(this, 3))
        chronometer = binding.timer
        // The base starts at now, so the stopwatch reads zero until it is started.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.onChronometerTickListener = TimerTickListener(this)

        // The bottom panel starts shown and the volume panel hidden, the same state a moreButton
        // click produces.
        binding.bottomLayout.visibility = View.VISIBLE
        binding.volumeLayout.visibility = View.GONE
        binding.nextButton.setOnClickListener(this)
        binding.repeatButton.setOnClickListener(this)
        binding.favoriteButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.downloadButton.setOnClickListener(this)
        binding.queueButton.setOnClickListener(this)
        binding.prevButton.setOnClickListener(this)
        binding.shuffleButton.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        // Called last, once every field these two methods touch has been assigned.
        updateButtonVisibility()
        updateDisplay(AppLinks.DEFAULT_VALUE)
        return binding.root
    }

    /**
     * The speech engine made in onCreateView is shut down with its view, and a new view makes a
     * new one.
     */
    override fun onDestroyView() {
        tts.shutdown()
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
