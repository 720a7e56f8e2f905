/*
 * Shows and edits a user profile made of an icon area, a birth-year field, three gender buttons, a
 * nickname field and a save button. onCreateView binds the views by hand. onViewCreated then
 * creates the two view models, loads the account and wires observers, click listeners and
 * fragment-result listeners, and it can forward straight to the icon screen when its arguments ask
 * for that. The icon view model is kept in a static store holder on ProfileIconViewModel, not on
 * this fragment, and onDestroy clears it. collectProfileForm reads the chosen gender button, the
 * year text and the nickname back into a ProfileData that carries the first validation error.
 */
package profile

import com.calvotor.mage2.R
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.databinding.FragmentProfileEditBinding as FragmentEpisodeCommentBinding
import app.binding.IncludedViewBinding
import app.callback.FragmentActionCallback
import app.data.history.Gender
import app.db.persistent.toMediatorLiveData
import app.deeplink.ApsCallbackWrapper
import app.dispatch3.ProfileNicknameWatcher
import app.functions.DefaultHandlers
import app.observer.CallbackObserver
import app.source.IterableSource
import app.subject.EventSubject
import app.ui.support.observeLiveData
import app.util5.LifecycleHelper
import app.viewmodel.ApplicationViewModelFactory
import app.viewmodel.ProfileIconViewModelFactory
import app.viewmodel.ProfileEditViewModel
import app.viewmodel.ProfileIconViewModel
import app.viewmodel.ViewModelStoreHolderImpl
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import ui.extensions.AppUtils

class ProfileEditFragment : BaseToolbarFragment() {

    /**
     * Both view models are lateinit and assigned in onViewCreated, so touching them before then
     * throws.
     */
    lateinit var profileViewModel: ProfileEditViewModel
    lateinit var iconViewModel: ProfileIconViewModel
    /**
     * Holds the gender button last highlighted by selectGenderButton. collectProfileForm reads its
     * label to work out the gender.
     */
    var selectedGenderView: Button? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! in this class assumes the
     * view currently exists.
     */
    var binding: FragmentEpisodeCommentBinding? = null
    val toolbarMenuId = 3

    override val displayMode: Int
        get() = toolbarMenuId

    /**
     * This is true only when the fragment has no arguments at all. A Bundle that lacks the key
     * yields false from getBoolean.
     */
    override val isToolbarVisible: Boolean
        get() = arguments?.getBoolean("key_is_show_bottom_navigation") ?: true

    val subscriptions = EventSubject()

    /**
     * Holds the text colours and background tint taken from the male button before any selection,
     * used to restore unselected buttons. It must be set before selectGenderButton runs, and it is
     * only set when context is non-null.
     */
    lateinit var defaultGenderColor: Pair<ColorStateList, ColorStateList?>

    /**
     * Gives the matched button a white tint and inverse text colour and resets the other two to
     * defaultGenderColor. Matching is by reference, so a button outside the three leaves all of
     * them reset and selectedGenderView unchanged.
     */
    fun selectGenderButton(selectedButton: Button) {
        getGenderButtons().forEach { button: Button ->
            if (button == selectedButton) {
                selectedGenderView = selectedButton
                ViewCompat.setBackgroundTintList(
                    button,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            button.context, R.color.white
                        )
                    )
                )
                selectedButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.text_primary_inverse
                    )
                )
            } else {
                button.setTextColor(defaultGenderColor.first)
                ViewCompat.setBackgroundTintList(button, defaultGenderColor.second)
            }
        }
    }

    /**
     * Only the background tint changes: white when enabled, the surface colour otherwise. The
     * button's clickable state is not touched.
     */
    fun updateSaveButtonColor(isEnabled: Boolean) {
        if (isEnabled) {
            (binding!!.profileSaveButton as TextView).let {
                ViewCompat.setBackgroundTintList(
                    it,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it.context, R.color.white
                        )
                    )
                )
            }
        } else {
            (binding!!.profileSaveButton as TextView).let {
                ViewCompat.setBackgroundTintList(
                    it,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it.context, R.color.surface
                        )
                    )
                )
            }
        }
    }

    /**
     * Clears the shared icon view-model store and drops the holder, so the next onViewCreated
     * builds a fresh ProfileIconViewModel. Because this is done in onDestroy and not in
     * onDestroyView, the icon state outlives view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProfileIconViewModel.pendingIcon?.let {
            it.store.clear()
        }
        ProfileIconViewModel.pendingIcon = null
    }

    /** 性別のボタンをリストで取得 */
    fun getGenderButtons(): List<Button> {
        // The list order is male, female, other, and the gender observer in onViewCreated walks it
        // in that order.
        return with(binding!!) {
            listOf(
                profileGenderMale as Button,
                profileGenderFemale as Button,
                profileGenderOther as Button
            )
        }
    }

    /** 生年のオプションを取得 */
    fun getProfileOptions(): Array<String> {
        return profileViewModel.yearOptions
    }

    /** フォームデータを作成して取得 */
    fun collectProfileForm(): ProfileData {
        // Validation checks gender, then birth year, then nickname, and stops at the first
        // failure. An errorString of 0 means the form is valid. Example: a chosen gender, year
        // text "1990年" and an empty nickname give year 1990 and profile_error_no_nick_name.
        var gender = Gender.MALE
        // With no button selected, the safe call yields null, and toString() turns that into the
        // four-letter string "null", which is what parseGender receives.
        val selectedGenderString = selectedGenderView?.text.toString()
        val selectedGenderButton = profileViewModel.parseGender(selectedGenderString)
        var selectedOptionPosition = 0
        var nickName = ""

        val errorString: Int
        if (selectedGenderButton == null) {
            errorString = R.string.profile_error_no_selected_gender
        } else {
            gender = selectedGenderButton
            val yearOption: Int? = try {
                val yearString = (binding!!.profileBirthYearValue as TextView).text
                // Takes the first run of digits anywhere in the text, so "1990年" gives "1990".
                // Text with no digits, or a run too long for an Int, ends in the catch and yields
                // null.
                val yearOptionString = Regex("\\d+").find(yearString)?.value

                if (yearOptionString.isNullOrEmpty()) {
                    throw Exception()
                }
                yearOptionString.toInt()
            } catch (e: Exception) {
                null
            }

            if (yearOption == null) {
                errorString = R.string.profile_error_no_selected_birth_year
            } else {
                nickName = (binding!!.profileNickNameValue as EditText).text.toString()
                errorString = if (nickName.isEmpty()) R.string.profile_error_no_nick_name else 0
                selectedOptionPosition = yearOption
            }
        }

        // On a failed check the defaults stay in place (MALE, 0 and an empty nickname), except
        // that a gender that parsed is kept.
        return ProfileData(gender, selectedOptionPosition, nickName, errorString)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, with missingId updated first. A missing view
        // breaks out of run, and the exception below then names that view's resource.
        val view = layoutInflater.inflate(R.layout.fragment_profile_edit, container, false)
        var missingId = R.id.profile_content
        run {
            ViewBindings.findChildViewById<View>(view, R.id.profile_content) as ConstraintLayout? ?: return@run
            missingId = R.id.profile_icon_area
            val iconArea = ViewBindings.findChildViewById<View>(view, R.id.profile_icon_area) as TextView? ?: return@run
            missingId = R.id.profile_birth_year_label
            ViewBindings.findChildViewById<View>(view, R.id.profile_birth_year_label) as TextView? ?: return@run
            missingId = R.id.profile_birth_year_value
            val birthYearValue = ViewBindings.findChildViewById<View>(view, R.id.profile_birth_year_value) as TextView? ?: return@run
            missingId = R.id.profile_gender_female
            val genderFemale = ViewBindings.findChildViewById<View>(view, R.id.profile_gender_female) as Button? ?: return@run
            missingId = R.id.profile_gender_male
            val genderMale = ViewBindings.findChildViewById<View>(view, R.id.profile_gender_male) as Button? ?: return@run
            missingId = R.id.profile_gender_other
            val genderOther = ViewBindings.findChildViewById<View>(view, R.id.profile_gender_other) as Button? ?: return@run
            missingId = R.id.profile_gender_label
            ViewBindings.findChildViewById<View>(view, R.id.profile_gender_label) as TextView? ?: return@run
            missingId = R.id.profile_nick_name_label
            ViewBindings.findChildViewById<View>(view, R.id.profile_nick_name_label) as TextView? ?: return@run
            missingId = R.id.profile_nick_name_value
            val nickNameValue = ViewBindings.findChildViewById<View>(view, R.id.profile_nick_name_value) as EditText? ?: return@run
            missingId = R.id.profile_save_button
            val saveButton = ViewBindings.findChildViewById<View>(view, R.id.profile_save_button) as TextView? ?: return@run
            missingId = R.id.profile_included
            val includedView = ViewBindings.findChildViewById<View>(view, R.id.profile_included) ?: return@run
            val includedBinding = IncludedViewBinding.bind(includedView)
            // The root is cast to NestedScrollView, so a layout with any other root type throws
            // ClassCastException here.
            val root = view as NestedScrollView
            binding = FragmentEpisodeCommentBinding(
                root, iconArea, birthYearValue, genderFemale, genderMale, genderOther,
                nickNameValue, saveButton, includedBinding, 3
            )
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view references, so any binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(resources.getString(R.string.toolbar_title_profile))

        // The save button starts with the disabled tint.
        updateSaveButtonColor(false)

        val mageApplication = AppUtils.getMageApplication()

        val profileViewModelFactory = ApplicationViewModelFactory(mageApplication)
        profileViewModel = ViewModelProvider(this, profileViewModelFactory)[ProfileEditViewModel::class.java]

        // Store for the icon view model; it is cleared in onDestroy
        val iconViewModelStoreHolder = ProfileIconViewModel.pendingIcon
            ?: synchronized(ProfileIconViewModel) {
                ViewModelStoreHolderImpl().also {
                    ProfileIconViewModel.pendingIcon = it
                }
            }

        val viewModelFactory = ProfileIconViewModelFactory(AppUtils.getMageApplication())
        // The view model is scoped to the holder, not to this fragment, so ViewModelProvider
        // returns the same instance after the view is recreated until onDestroy clears the store.
        iconViewModel = ViewModelProvider(iconViewModelStoreHolder, viewModelFactory)[ProfileIconViewModel::class.java]

        val profileFormDao = profileViewModel.profileRepository
        // The account is loaded before its LiveData, wrapped as a MediatorLiveData, is handed to
        // titleRepository.observe.
        profileFormDao.loadAccount()
        profileViewModel.titleRepository.observe(profileFormDao.accountLiveData.toMediatorLiveData())

        val errorHandler = DefaultHandlers.errorHandler
        // This whole block is skipped when the fragment has no context, which also leaves
        // defaultGenderColor unset for selectGenderButton.
        context?.let { context ->
            val genderButtonDefaultTextColors: ColorStateList = (binding!!.profileGenderMale as Button).textColors
            val genderButtonDefaultBackground: ColorStateList? = (binding!!.profileGenderMale as Button).backgroundTintList

            defaultGenderColor = Pair(genderButtonDefaultTextColors, genderButtonDefaultBackground)

            // Branches 0 and 1 of ProfileUpdateAction handle profile and display updates. Both are
            // observed with viewLifecycleOwner rather than the fragment.
            profileViewModel.profileLiveData.observeLiveData(viewLifecycleOwner, ProfileUpdateAction(this, 0))

            profileViewModel.displayLiveData.observeLiveData(viewLifecycleOwner, ProfileUpdateAction(this, 1))

            val iconEventObserver = CallbackObserver(FragmentActionCallback(this, 16), errorHandler)
            subscriptions.subscribe(iconEventObserver)
            LifecycleHelper.runOnDestroy(iconEventObserver, viewLifecycleOwner)
        }

        (binding!!.profileIconArea as TextView).setOnClickListener(
            ProfileClickListener(
                this, 0
            )
        )
        (binding!!.profileNickNameValue as EditText).addTextChangedListener(ProfileNicknameWatcher(this))

        // Hands every gender button to the callback, then disposes the observer
        val genderButtonObserver = CallbackObserver(
            ApsCallbackWrapper(
                this, 16
            ), errorHandler
        )
        IterableSource(getGenderButtons()).subscribe(genderButtonObserver)
        genderButtonObserver.dispose()

        (binding!!.profileBirthYearValue as TextView).setOnClickListener(ProfileClickListener(this, 1))
        (binding!!.profileSaveButton as TextView).setOnClickListener(ProfileClickListener(this, 2))

        // Acts as a one-shot redirect: it opens ProfileIconFragment carrying the same
        // bottom-navigation flag as this screen.
        if (arguments?.getBoolean("key_is_transition_icon_setting") == true) {
            interaction?.let { interaction ->
                val showBottomNavigation = isToolbarVisible
                val profileIconFragment = ProfileIconFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("key_is_show_bottom_navigation", showBottomNavigation)
                    }
                }
                Navigation.showFragment(interaction, profileIconFragment, false, 6)
            }
            // The flag is reset even when interaction is null, so a redirect that could not be
            // shown is dropped rather than retried when the view is created again.
            arguments?.putBoolean("key_is_transition_icon_setting", false)
        }

        trackScreen(
            this, 55
        )

        // Results from the save dialog go to branch 0 of FragmentResultListenerLambda, and results
        // from the birth-year picker go to branch 1.
        setFragmentResultListener("request_key_profile_save_dialog", FragmentResultListenerLambda(this, 0))

        setFragmentResultListener("request_key_birth_year_picker_dialog", FragmentResultListenerLambda(this, 1))
    }
}
