/*
 * Drives the registration form step: it collects identity, password, contact, salutation,
 * language, birth date and profile choices, validates each field, and keeps accepted values in the
 * shared dataParams map. Field validation runs when an input loses focus, when a radio or list
 * choice is made, and again for all text and radio fields when Next is pressed. Values move
 * between dataParams, the saved-instance Bundle and the widgets, so one key set ("password",
 * "bdate_day", "education" and so on) is read and written across the lifecycle methods. Pressing
 * Next with all fields valid calls the username-check API, and only a successful reply advances
 * the listener to step 1003. A server error shown on this page is kept in fields so that it
 * survives view re-creation.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.helper.RegistrationFormValidationManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.CheckUserNameResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.MCRegistrationPasswordLevelView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.XMLReader;

/**
 * Acts as the TextWatcher for the password box and as focus and editor-action listener for every
 * text field. The listener, the view root and dataParams come from the base fragment.
 */
public class MCRegistrationFormFragment extends MCRegistrationBaseFragment implements TextWatcher {

    // Input fields
    private EditText octopusNoEditText;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private EditText retypePasswordEditText;
    private EditText emailEditText;
    private EditText surnameEditText;
    private EditText givenNameEditText;
    private RadioGroup languageRadioGroup;
    private RadioButton englishRadioButton;
    private RadioButton chineseRadioButton;
    private RadioGroup salutationRadioGroup;
    private RadioButton mrRadioButton;
    private RadioButton msRadioButton;
    private Button dayButton;
    private Button monthButton;
    private Button educationButton;
    private Button occupationButton;
    private Button incomeLevelButton;
    private TextView nextButton;

    // resource strings
    private String[] days;
    private String[] months;
    private String[] educations;
    private String[] occupations;
    private String[] incomeLevels;
    private String[] educationValues;
    private String[] occupationValues;
    private String[] incomeLevelValues;
    private int educationIndex;
    private int occupationIndex;
    private int incomeLevelIndex;

    // components
    private ScrollView scrollView;
    private LinearLayout scrollViewRoot;

    private MCRegistrationPasswordLevelView passwordLevelView;

    private TextView serverErrorTextView;
    private LinearLayout serverErrorView;
    private LinearLayout passwordRemarkContainer;
    private LinearLayout birthdayContainer;

    private TextView languageText;
    private TextView salutationText;
    private TextView tvOctopusRemark;
    private TextView tvUsernameRemark;
    private TextView passwordRemarkTextView;

    /**
     * Hold the codes written into dataParams: "M" or "F" for salutation and "E" or "C" for
     * language. Both stay empty until a radio button is picked.
     */
    private String salutationValue = "";
    private String languageValue = "";
    /**
     * Kept on the fragment rather than the view, so a server error shown before the view is
     * rebuilt is shown again by onActivityCreated.
     */
    private String serverErrorMsg = "";
    private boolean needShowServerError = false;

    final private int MAX_DATA_COUNT = 9;

    /**
     * Collects one label per failed check in areAllFieldsValid. It is created in onActivityCreated
     * and must exist before Next can be pressed.
     */
    private StringBuilder inputErrors = null;

    /**
     * Scratch list reused by checkBirth to build a shortened days array. It is cleared before each
     * use, so earlier removals never carry over.
     */
    private ArrayList<String> newDayList = new ArrayList<String>();

    // ----------------------------------------------------------
    // LifeCycle
    // ----------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports this page as step 1002 before the base class inflates the layout. If the
        // listener is not attached yet, the step is simply not reported.
        if (listener != null) {
            listener.setCurrentStep(1002);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every lookup uses the base class's view root, so it must run after
        // super.onActivityCreated.
        serverErrorView = (LinearLayout) view.findViewById(R.id.serverErrorView);
        serverErrorTextView = (TextView) view.findViewById(R.id.serverErrorTextView);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);

        scrollViewRoot = (LinearLayout) view.findViewById(R.id.scrollViewRoot);

        tvOctopusRemark = (TextView) view.findViewById(R.id.tv_octopus_remark);
        // The Octopus and username hints start hidden and appear only while their field has focus;
        // see onFocusChange.
        tvOctopusRemark.setVisibility(View.GONE);
        tvOctopusRemark.setFocusable(false);


        tvUsernameRemark = (TextView) view.findViewById(R.id.tv_username_remark);
        tvUsernameRemark.setVisibility(View.GONE);
        tvUsernameRemark.setFocusable(false);

        octopusNoEditText = (EditText) view.findViewById(R.id.octopusNoEditText);
        // The fragment receives focus changes for each text field, and losing focus is what
        // triggers that field's validation.
        octopusNoEditText.setOnFocusChangeListener(this);
        octopusNoEditText.setOnEditorActionListener(this);

        usernameEditText = (EditText) view.findViewById(R.id.usernameEditText);
        usernameEditText.setOnFocusChangeListener(this);
        usernameEditText.setOnEditorActionListener(this);

        passwordEditText = (EditText) view.findViewById(R.id.passwordEditText);
        passwordEditText.setOnFocusChangeListener(this);
        passwordEditText.setOnEditorActionListener(this);

        passwordLevelView = (MCRegistrationPasswordLevelView) view.findViewById(R.id.passwordLevelView);

        passwordRemarkContainer = (LinearLayout) view.findViewById(R.id.passwordRemarkContainer);
        passwordRemarkContainer.setVisibility(View.GONE);

        passwordRemarkTextView = (TextView) view.findViewById(R.id.passwordRemarkTextView);
        // The remark string holds HTML list markup. Html.fromHtml hands the ul and li tags it does
        // not render itself to UlTagHandler, which turns them into bullet lines.
        String remark = getActivity().getString(R.string.mtrclub_registration_password_remark);
        passwordRemarkTextView.setText(Html.fromHtml(remark, null, new UlTagHandler()));


        retypePasswordEditText = (EditText) view.findViewById(R.id.retypePasswordEditText);
        retypePasswordEditText.setOnFocusChangeListener(this);
        retypePasswordEditText.setOnEditorActionListener(this);

        emailEditText = (EditText) view.findViewById(R.id.emailEditText);
        emailEditText.setOnFocusChangeListener(this);
        emailEditText.setOnEditorActionListener(this);

        surnameEditText = (EditText) view.findViewById(R.id.surnameEditText);
        surnameEditText.setOnFocusChangeListener(this);
        surnameEditText.setOnEditorActionListener(this);

        givenNameEditText = (EditText) view.findViewById(R.id.givenNameEditText);
        givenNameEditText.setOnFocusChangeListener(this);
        givenNameEditText.setOnEditorActionListener(this);

        salutationRadioGroup = (RadioGroup) view.findViewById(R.id.salutationRadioGroup);
        salutationText = (TextView) view.findViewById(R.id.salutationText);
        mrRadioButton = (RadioButton) view.findViewById(R.id.mrRadioButton);
        msRadioButton = (RadioButton) view.findViewById(R.id.msRadioButton);
        englishRadioButton = (RadioButton) view.findViewById(R.id.englishRadioButton);
        chineseRadioButton = (RadioButton) view.findViewById(R.id.chineseRadioButton);

        // The check is cleared before the listener is attached, so this reset does not write an
        // empty salutation into dataParams.
        salutationRadioGroup.clearCheck();
        salutationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Focus is cleared and the keyboard hidden before the choice is recorded, so a
                // text field being edited gets its lose-focus validation first.
                clearFocus();
                Tools.hideKeyboard(getActivity());

                // Any id other than the two buttons (for example -1, which clearCheck reports)
                // matches no case, so the previous salutationValue is written again.
                switch (checkedId) {
                    case R.id.mrRadioButton:
                        salutationValue = "M";
                        break;
                    case R.id.msRadioButton:
                        salutationValue = "F";
                        break;
                }
                // Choosing either option clears any error shown for the group, and the code is
                // stored at once without a separate validation call.
                RegistrationFormValidationManager.removeErrorView(getActivity(), "salutation", salutationRadioGroup);
                dataParams.put("salutation", salutationValue);
            }
        });

        languageText = (TextView) view.findViewById(R.id.languageText);
        languageRadioGroup = (RadioGroup) view.findViewById(R.id.languageRadioGroup);
        languageRadioGroup.clearCheck();
        languageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearFocus();
                Tools.hideKeyboard(getActivity());

                // Follows the same pattern as salutation: English maps to "E" and Chinese to "C",
                // and an unmatched id keeps the previous value.
                switch (checkedId) {
                    case R.id.englishRadioButton:
                        languageValue = "E";
                        break;
                    case R.id.chineseRadioButton:
                        languageValue = "C";
                        break;
                }
                RegistrationFormValidationManager.removeErrorView(getActivity(), "language", languageRadioGroup);
                dataParams.put("language", languageValue);
            }
        });

        birthdayContainer = (LinearLayout) view.findViewById(R.id.birthContainer);
        dayButton = (Button) view.findViewById(R.id.dayButton);
        // A null transformation method turns off a button's default all-caps styling, so the day,
        // month and list labels show exactly as in the resource arrays.
        dayButton.setTransformationMethod(null);
        monthButton = (Button) view.findViewById(R.id.monthButton);
        monthButton.setTransformationMethod(null);
        educationButton = (Button) view.findViewById(R.id.educationButton);
        educationButton.setTransformationMethod(null);
        occupationButton = (Button) view.findViewById(R.id.occupationButton);
        occupationButton.setTransformationMethod(null);
        incomeLevelButton = (Button) view.findViewById(R.id.incomeLevelButton);
        incomeLevelButton.setTransformationMethod(null);
        nextButton = (TextView) view.findViewById(R.id.nextButton);
        nextButton.setTransformationMethod(null);
        // Next starts enabled, and the checks run inside its click handler rather than by
        // disabling the button.
        nextButton.setEnabled(true);

        // The handlers read the string arrays only when clicked, so they can be registered before
        // the arrays below are loaded.
        setupButtonOnClickListener();

        // The arrays must be loaded before restoreAllInputValues, because its fallbacks read
        // element 0 of days, months, educations, occupations and incomeLevels.
        days = getActivity().getResources().getStringArray(R.array.days);
        months = getActivity().getResources().getStringArray(R.array.months);
        educations = getActivity().getResources().getStringArray(R.array.educations);
        occupations = getActivity().getResources().getStringArray(R.array.occupations);
        incomeLevels = getActivity().getResources().getStringArray(R.array.income_levels);

        // The *_values arrays are matched by index with the display arrays. The dialog's chosen
        // index picks the label from one array and the value stored in dataParams from the other.
        educationValues = getActivity().getResources().getStringArray(R.array.educations_values);
        occupationValues = getActivity().getResources().getStringArray(R.array.occupations_values);
        incomeLevelValues = getActivity().getResources().getStringArray(R.array.income_levels_values);

        // Restores the server-error banner after view re-creation, using the fields set by
        // showServerErrorView.
        if (needShowServerError) {
            showServerErrorView(serverErrorMsg);
        } else {
            hideServerErrorView();
        }

        inputErrors = new StringBuilder();

        // Runs last so that every widget and array it touches is already set up. Setting the radio
        // groups here fires their listeners, which copy the codes back into dataParams.
        restoreAllInputValues(savedInstanceState);

        setContentDescription();
    }

    private void restoreAllInputValues(Bundle savedInstanceState) {
        // Reads the keys written by onSaveInstanceState. Each field has its own try block, so a
        // missing key (get returns null and toString throws) resets only that field, to empty text
        // or the first array entry.
        if (savedInstanceState != null && savedInstanceState.isEmpty() == false) {
            Log.d("============", "Restoring all input values...");
            try {
                octopusNoEditText.setText(savedInstanceState.get("octopus").toString());
            } catch (Exception e) {
                octopusNoEditText.setText("");
            }
            try {
                usernameEditText.setText(savedInstanceState.get("username").toString());
            } catch (Exception e) {
                usernameEditText.setText("");
            }
            try {
                passwordEditText.setText(savedInstanceState.get("password").toString());
            } catch (Exception e) {
                passwordEditText.setText("");
            }
            try {
                retypePasswordEditText.setText(savedInstanceState.get("retype_password").toString());
            } catch (Exception e) {
                retypePasswordEditText.setText("");
            }
            try {
                emailEditText.setText(savedInstanceState.get("email").toString());
            } catch (Exception e) {
                emailEditText.setText("");
            }
            try {
                surnameEditText.setText(savedInstanceState.get("last_name").toString());
            } catch (Exception e) {
                surnameEditText.setText("");
            }
            try {
                givenNameEditText.setText(savedInstanceState.get("first_name").toString());
            } catch (Exception e) {
                givenNameEditText.setText("");
            }
            try {
                // The inner null test cannot fail, because a missing key has already thrown in
                // toString. That exception path clears the group instead.
                String salutation = savedInstanceState.get("salutation").toString();
                if (salutation != null) {
                    if ("M".equals(salutation)) {
                        salutationRadioGroup.check(R.id.mrRadioButton);
                    } else if ("F".equals(salutation)) {
                        salutationRadioGroup.check(R.id.msRadioButton);
                    }
                }
            } catch (Exception e) {
                salutationRadioGroup.clearCheck();
            }
            try {
                String lang = savedInstanceState.get("language").toString();
                if (lang != null) {
                    if ("E".equals(lang)) {
                        languageRadioGroup.check(R.id.englishRadioButton);
                    } else if ("C".equals(lang)) {
                        languageRadioGroup.check(R.id.chineseRadioButton);
                    }
                }
            } catch (Exception e) {
                languageRadioGroup.clearCheck();
            }
            try {
                dayButton.setText(savedInstanceState.get("bdate_day").toString());
            } catch (Exception e) {
                dayButton.setText(days[0]);
            }
            try {
                monthButton.setText(savedInstanceState.get("bdate_month").toString());
            } catch (Exception e) {
                monthButton.setText(months[0]);
            }
            try {
                // The saved value is parsed as an integer and used as an index into the display
                // array. A non-number or an out-of-range index falls to the catch, which shows
                // educations[0].
                educationButton.setText(educations[Integer.parseInt(savedInstanceState.get("education").toString())]);
            } catch (Exception e) {
                educationButton.setText(educations[0]);
            }
            try {
                occupationButton.setText(occupations[Integer.parseInt(savedInstanceState.get("occupation").toString())]);
            } catch (Exception e) {
                occupationButton.setText(occupations[0]);
            }
            try {
                incomeLevelButton.setText(incomeLevels[Integer.parseInt(savedInstanceState.get("income").toString())]);
            } catch (Exception e) {
                incomeLevelButton.setText(incomeLevels[0]);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refills from dataParams, which keeps the accepted values while the fragment object
        // lives, for example when returning from a later step. The first block is all or nothing:
        // an exception clears both passwords and the strength bar, but any day or month text
        // already set stays.
        if (dataParams != null && !dataParams.isEmpty()) {
            Log.d("============", "Restoring values from [dataParams]: " + dataParams.keySet().toString());
            try {
                passwordEditText.setText(dataParams.get("password"));
                // Recomputes the strength bar from the restored password, because the text watcher
                // is attached only after this block.
                passwordLevelView.updateLevel(RegistrationFormValidationManager.getInstance().getPasswordCombo(passwordEditText.getText().toString()));
                retypePasswordEditText.setText(dataParams.get("retype_password"));
                dayButton.setText(dataParams.get("bdate_day"));
                monthButton.setText(dataParams.get("bdate_month"));
            } catch (Exception e) {
                passwordEditText.setText("");
                retypePasswordEditText.setText("");
                passwordLevelView.resetLevel();
            }
            try {
                // A missing or non-numeric value (Integer.parseInt throws on null) or an
                // out-of-range index leaves the remaining buttons as they are. The three lines
                // share one try, so the first failure skips the rest.
                educationButton.setText(educations[Integer.parseInt(dataParams.get("education"))]);
                occupationButton.setText(occupations[Integer.parseInt(dataParams.get("occupation"))]);
                incomeLevelButton.setText(incomeLevels[Integer.parseInt(dataParams.get("income"))]);
            } catch (Exception e) {
                // no content
            }
        }

        // The watcher is added here and removed in onPause. This keeps it from doubling across
        // resume cycles and keeps the setText calls above from triggering it.
        passwordEditText.addTextChangedListener(this);

        setContentDescription();
    }

    @Override
    public void onPause() {
        super.onPause();
        passwordEditText.removeTextChangedListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("==============", "onSaveInstanceState()");
        // Copies every accepted entry as a string under its own key, so restoreAllInputValues can
        // read the same names back. When nothing has been accepted, the Bundle gets no form keys
        // and the restore is skipped.
        if (dataParams != null && !dataParams.isEmpty()) {
            Log.d("==============", "onSaveInstanceState() - dataParams: " + dataParams.keySet().toString());
            Iterator<String> dataKeys = dataParams.keySet().iterator();
            while (dataKeys.hasNext()) {
                String key = dataKeys.next();
                outState.putString(key, dataParams.get(key));
            }
            Log.d("==============", "onSaveInstanceState() - outState: " + outState.keySet().toString());
        }
    }

    @Override
    public void clearParams() {
        super.clearParams();
        Log.d("==============", "MCRegistrationFormFragment - clearParams()");
        // Empties this page's accepted values after the base class clears its own state.
        dataParams.clear();
    }

    @Override
    public void onHideKeyboard() {
        super.onHideKeyboard();
        // Hiding the keyboard also drops focus, so the field being edited runs its lose-focus
        // validation.
        clearFocus();
    }

    // ----------------------------------------------------------
    // BaseFragment
    // ----------------------------------------------------------
    @Override
    protected int getLayoutId() {
        return R.layout.mc_fragment_registration_form;
    }

    // ----------------------------------------------------------
    // View.OnFocusChangeListener (Override)
    // ----------------------------------------------------------
    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        Log.d("================", "onFocusChange - " + v + ", hasFocus - " + hasFocus);
        String type = "";
        String data = "";
        int viewId = v.getId();

        // On gaining focus, only the Octopus, username and password fields react, by showing their
        // hint. Validation waits until focus is lost.
        if (hasFocus == true) {
            Log.e("==================", "View has focus: " + v);

            switch (viewId) {
                case R.id.octopusNoEditText:
                    tvOctopusRemark.setVisibility(View.VISIBLE);
                    break;
                case R.id.usernameEditText:
                    tvUsernameRemark.setVisibility(View.VISIBLE);
                    break;
                case R.id.passwordEditText:
                    passwordRemarkContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if (hasFocus == false) {
            Log.e("==================", "View lose focus: " + v);
            // Maps the field that lost focus to its dataParams key and current text, and hides any
            // hint it showed. A view not listed here leaves type and data as empty strings for the
            // checks below.
            switch (viewId) {
                case R.id.octopusNoEditText:
                    type = "octopus";
                    data = octopusNoEditText.getText().toString();
                    tvOctopusRemark.setVisibility(View.GONE);
                    break;
                case R.id.usernameEditText:
                    type = "username";
                    data = usernameEditText.getText().toString();
                    tvUsernameRemark.setVisibility(View.GONE);
                    break;
                case R.id.passwordEditText:
                    type = "password";
                    data = passwordEditText.getText().toString();
                    passwordRemarkContainer.setVisibility(View.GONE);
                    break;
                case R.id.retypePasswordEditText:
                    type = "retype_password";
                    data = retypePasswordEditText.getText().toString();
                    break;
                case R.id.emailEditText:
                    type = "email";
                    data = emailEditText.getText().toString();
                    break;
                case R.id.surnameEditText:
                    type = "last_name";
                    data = surnameEditText.getText().toString();
                    break;
                case R.id.givenNameEditText:
                    type = "first_name";
                    data = givenNameEditText.getText().toString();
                    break;
            }
            boolean validation;
            // The password check also updates the strength bar. The retype check compares against
            // the live password text, so changing the password later does not re-check a retype
            // that was already accepted.
            if (viewId == R.id.passwordEditText) {
                validation = RegistrationFormValidationManager.checkPasswordValidation(getActivity(), type, data, v, passwordLevelView);
            } else if (viewId == R.id.retypePasswordEditText) {
                validation = RegistrationFormValidationManager.checkRetypePasswordValidation(getActivity(), type, passwordEditText.getText().toString(), data, retypePasswordEditText);
            } else {
                validation = RegistrationFormValidationManager.checkDataValidation(getActivity(), type, data, v);
            }

            // Only values that pass are kept. A field that fails loses its earlier value, so
            // dataParams never keeps a value the form currently shows as wrong.
            if (validation == true) {
                dataParams.put(type, data);
            } else {
                dataParams.remove(type);
            }
            // The error views added or removed by validation change the form's height, so the
            // scroll view is asked to lay out again.
            scrollView.requestLayout();
        }
    }

    // ----------------------------------------------------------
    // Button onClick
    // ----------------------------------------------------------
    private void setupButtonOnClickListener() {
        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                Tools.hideKeyboard(getActivity());

                // The day list is shown in the smaller two-thirds dialog. It uses whatever days
                // array checkBirth last left, so after a 30-day month is picked it has no "31"
                // entry.
                showDialog(days, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the placeholder entry. Picking it empties the button and
                        // shows that entry as a hint. With no month chosen, the birth-date error
                        // and the stored day are dropped instead of validated.
                        if (which == 0) {
                            dayButton.setText("");
                            dayButton.setHint(days[which]);

                            if ("".equals(monthButton.getText())) {
                                RegistrationFormValidationManager.removeErrorView(getActivity(), "date_of_birth", birthdayContainer);
                                dataParams.remove("bdate_day");
                            } else {
                                checkBirth();
                            }
                        } else {
                            // A real day is shown and the pair is checked at once, so picking day
                            // 15 with month 2 validates "15-2".
                            dayButton.setText(days[which]);
                            checkBirth();
                        }
                    }
                }, true);
            }
        });

        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                Tools.hideKeyboard(getActivity());

                // Mirrors the day picker. Picking a month calls checkBirth, which both validates
                // the pair and rebuilds the days array for the next day dialog.
                showDialog(months, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            monthButton.setText("");
                            monthButton.setHint(months[which]);

                            if ("".equals(dayButton.getText())) {
                                RegistrationFormValidationManager.removeErrorView(getActivity(), "date_of_birth", birthdayContainer);
                                dataParams.remove("bdate_month");
                            } else {
                                checkBirth();
                            }
                        } else {
                            monthButton.setText(months[which]);
                            checkBirth();
                        }
                    }
                }, true);
            }
        });

        educationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                Tools.hideKeyboard(getActivity());

                showDialog(educations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index chosen is kept, and the matching entry of educationValues, not
                        // the label, is stored. Index 0 stores the placeholder's value too, so
                        // this key is always set after any choice.
                        educationIndex = which;
                        if (which == 0) {
                            educationButton.setText("");
                            educationButton.setHint(educations[which]);
                        } else {
                            educationButton.setText(educations[which]);
                        }
                        // No validation is run for education, occupation or income, and
                        // areAllFieldsValid does not check them either.
                        dataParams.put("education", educationValues[which]);
                    }
                }, false);
            }
        });

        occupationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                Tools.hideKeyboard(getActivity());

                showDialog(occupations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        occupationIndex = which;
                        if (which == 0) {
                            occupationButton.setText("");
                            occupationButton.setHint(occupations[which]);
                        } else {
                            occupationButton.setText(occupations[which]);
                        }
                        dataParams.put("occupation", occupationValues[which]);
                    }
                }, false);
            }
        });

        incomeLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus();
                Tools.hideKeyboard(getActivity());

                showDialog(incomeLevels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        incomeLevelIndex = which;
                        if (which == 0) {
                            incomeLevelButton.setText("");
                            incomeLevelButton.setHint(incomeLevels[which]);
                        } else {
                            incomeLevelButton.setText(incomeLevels[which]);
                        }
                        dataParams.put("income", incomeLevelValues[which]);
                    }
                }, false);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the confirm action first, so it is counted whether or not the form then
                // passes.
                UserTracker.getInstance().trackUserAction("MTR Club Registration > Confirm Step 2", null);
                clearFocus();
                Tools.hideKeyboard(getActivity());

                // Any earlier server error is cleared before the form is re-checked, so a stale
                // banner never sits beside new field errors.
                hideServerErrorView();
                // When a field fails, the error views are already on screen from the checks, so
                // the form only scrolls to the top for the first of them.
                if (areAllFieldsValid() == false) {
                    // Do nothing and just display errors now
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    showAppCompatLoading();
                    Log.e("==================", "nextButton | onClick | dataParams: " + dataParams.keySet().toString());

                    // Base-class saveParams runs before the network call, so the step's values are
                    // saved even if the username check then fails.
                    saveParams();

                    // Checking API
                    MCAPIManager.getInstance().checkUserName(usernameEditText.getText().toString(), new MCAPIManager.Callback<CheckUserNameResponse>() {
                        @Override
                        public void onSuccess(String statusCode, CheckUserNameResponse response) {
                            dismissLoading();
                            hideServerErrorView();
                            scrollView.smoothScrollTo(0, 0);
                            if (listener != null) {
                                listener.nextStep(1003);
                            }
                        }

                        @Override
                        public void onCustomError(String statusCode, CheckUserNameResponse response) {
                            //Do Nothing
                        }

                        @RequiresApi(api = 11)
                        @Override
                        public void onError(String errCode, LangResponse errMsg) {
                            dismissLoading();
                            // The "-20" code is shown inline on the form through
                            // showServerErrorView, which also empties both password fields. Any
                            // other error goes to a modal dialog with a single OK button.
                            if (errCode.equals("-20")) {
                                showServerErrorView(errMsg.getValue());
                            } else {
                                Tools.showAppCompatDialog(getActivity(), R.style.alert_dialog, errMsg.getValue(), getResources().getString(R.string.Button_OK), null, null, null);
                            }
                        }
                    });
                }
            }
        });
    }

    private void showDialog(String[] lists, DialogInterface.OnClickListener onClickListener, boolean smallSize) {
        // In the small mode the window is resized after show(), because it exists only then. On a
        // 1080 by 1920 screen, width * 2 / 3 and height * 2 / 3 give 720 by 1280 pixels.
        if (smallSize) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            new AlertDialog.Builder(getActivity())
                    .setItems(lists, onClickListener)
                    .setCancelable(true)
                    .show()
                    .getWindow().setLayout(width * 2 / 3, height * 2 / 3);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The large mode uses the default dialog size. The display metrics read just above it
            // are not used on this path.
            new AlertDialog.Builder(getActivity())
                    .setItems(lists, onClickListener)
                    .setCancelable(true)
                    .show();
        }
    }

    // ----------------------------------------------------------
    // others
    // ----------------------------------------------------------

    private boolean checkBirth() {
        String dayStr= "";
        String monthStr = "";

        if (dayButton.getText() != null) {
            dayStr = dayButton.getText().toString();
        }

        // Only a non-empty month is parsed. Month text is expected to be an integer string, since
        // Integer.parseInt would throw otherwise.
        if (monthButton.getText() != null && !"".equals(monthButton.getText().toString())) {
            Log.e("==========", " month error " + monthButton.getText());
            monthStr = monthButton.getText().toString();
            int month = Integer.parseInt(monthButton.getText().toString());

            // Reloads the full day list from resources on every call, so the removals below always
            // start from the complete array and never add up across calls.
            days = getActivity().getResources().getStringArray(R.array.days);

            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                //In Months like 1, 3, 5, 7, 8, 10, 12 days count will be 31
            } else {
                newDayList.clear();
                for (int i = 0; i < days.length; i++){
                    newDayList.add(days[i]);
                }

                // February drops "31" and "30", and the 30-day months drop only "31".
                // List.remove(Object) removes by value, so the remaining order is kept. The new
                // array is sized to fit and then filled by toArray.
                if (month == 2) {
                    newDayList.remove("31");
                    newDayList.remove("30");
                    days = new String[newDayList.size()];
                } else {
                    newDayList.remove("31");
                    days = new String[newDayList.size()];
                }

                newDayList.toArray(days);
            }
        }

        // Builds the "day-month" string passed to the shared validator. For example, day "31" and
        // month "4" give "31-4", and an empty day with month "2" gives "-2".
        String data = dayStr + "-" + monthStr;
        boolean isValid = RegistrationFormValidationManager.checkDataValidation(getActivity(), "date_of_birth", data, birthdayContainer);
        // When valid, the day is clamped first and then stored, so bdate_day holds the clamped
        // text. When invalid, both birth keys are removed together, so a half-accepted date is
        // never kept.
        if (isValid) {
            updateBirth();
            dataParams.put("bdate_day", dayButton.getText().toString());
            dataParams.put("bdate_month", monthStr);
        } else {
            dataParams.remove("bdate_day");
            dataParams.remove("bdate_month");
        }
        return isValid;
    }

    /**
     * Clamps the shown day to the month's length: 31 for months 1, 3, 5, 7, 8, 10 and 12, 29 for
     * month 2 and 30 otherwise. Day 31 with month 2 becomes "29". The returned string uses the day
     * from before clamping, and a parse failure returns "".
     */
    private String updateBirth() {
        String s = "";
        try {
            int day = Integer.parseInt(dayButton.getText().toString());
            int month = Integer.parseInt(monthButton.getText().toString());
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                dayButton.setText(String.valueOf(Math.min(day, 31)));
            } else if (month == 2) {
                dayButton.setText(String.valueOf(Math.min(day, 29)));
            } else {
                dayButton.setText(String.valueOf(Math.min(day, 30)));
            }
            s = day + "-" + month;
        } catch (Exception e) {
            // no content
        }
        return s;
    }

    public void showServerErrorView(String errorMsg) {
        // Records the message so onActivityCreated can show it again. The title is hidden while
        // the banner shows, and both password fields and their stored values are cleared, so the
        // user must type them again.
        needShowServerError = true;
        serverErrorMsg = errorMsg;
        view.findViewById(R.id.titleContainer).setVisibility(View.GONE);
        serverErrorView.setVisibility(View.VISIBLE);
        serverErrorTextView.setText(errorMsg);
        scrollView.smoothScrollTo(0, 0);

        passwordEditText.setText("");
        retypePasswordEditText.setText("");
        dataParams.remove("password");
        dataParams.remove("retype_password");
    }

    public void hideServerErrorView() {
        // Clears the flag so a rebuilt view starts without the banner, and shows the title again.
        needShowServerError = false;
        view.findViewById(R.id.titleContainer).setVisibility(View.VISIBLE);
        serverErrorView.setVisibility(View.GONE);
    }

    private boolean areAllFieldsValid() {
        Log.d("Registration Form", "areAllFieldsValid()");
        // Resets the buffer so only this run's failures count. Each check appends an empty string
        // on success or a label on failure.
        inputErrors.setLength(0);

        // Every check runs, with no early exit, so each invalid field shows its own error at once.
        // Birth date, education, occupation and income are not part of this check.
        inputErrors.append(RegistrationFormValidationManager.checkDataValidation(getActivity(), "octopus", octopusNoEditText.getText().toString(), octopusNoEditText) ? "" : "- [Octopus # Error]\n");
        inputErrors.append(RegistrationFormValidationManager.checkDataValidation(getActivity(), "username", usernameEditText.getText().toString(), usernameEditText) ? "" : "- [Username Error]\n");
        inputErrors.append(RegistrationFormValidationManager.checkPasswordValidation(getActivity(), "password", passwordEditText.getText().toString(), passwordEditText, passwordLevelView) ? "" : "- [Password Error]\n");
        inputErrors.append(RegistrationFormValidationManager.checkRetypePasswordValidation(getActivity(), "retype_password", passwordEditText.getText().toString(), retypePasswordEditText.getText().toString(), retypePasswordEditText) ? "" : "- [Re-type Password Error]\n");
        inputErrors.append(RegistrationFormValidationManager.checkDataValidation(getActivity(), "email", emailEditText.getText().toString(), emailEditText) ? "" : "- [Email Error]\n");
        inputErrors.append(RegistrationFormValidationManager.checkDataValidation(getActivity(), "last_name", surnameEditText.getText().toString(), surnameEditText) ? "" : "- [Surname Error]\n");
        inputErrors.append(RegistrationFormValidationManager.checkDataValidation(getActivity(), "first_name", givenNameEditText.getText().toString(), givenNameEditText) ? "" : "- [Given Name Error]\n");
        // The radio groups are checked by the checked button's id as a string. When nothing is
        // checked, getCheckedRadioButtonId returns -1, so "-1" is what reaches the validator.
        inputErrors.append(RegistrationFormValidationManager.checkDataValidation(getActivity(), "salutation", Integer.toString(salutationRadioGroup.getCheckedRadioButtonId()), salutationRadioGroup) ? "" : "- [Salutation Error]\n");
        inputErrors.append(RegistrationFormValidationManager.checkDataValidation(getActivity(), "language", Integer.toString(languageRadioGroup.getCheckedRadioButtonId()), languageRadioGroup) ? "" : "- [Language Error]\n");

        Log.d("Registration Form", "inputErrors: " + inputErrors);
        // The form is valid only when no check added a label.
        return inputErrors.length() == 0;
    }

    // ----------------------------------------------------------
    // TextWatcher
    // ----------------------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // no content
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // only for passwordEditText
        View currentFocus = getActivity().getCurrentFocus();
        // Text changes are checked live only while the password field has focus, so the strength
        // bar and error follow the typing.
        if (currentFocus != null && currentFocus.getId() == R.id.passwordEditText) {
            RegistrationFormValidationManager.checkPasswordValidation(getActivity(), "password", passwordEditText.getText().toString(), passwordEditText, passwordLevelView);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // no content
    }

    /*----------------------------------------------------------
    * Content descriptions for TalkBack
	* ---------------------------------------------------------*/
    @Override
    public void setContentDescription() {
        // Called from both onActivityCreated and onResume, so the descriptions are applied again
        // each time the page returns. Only Next uses the BUTTON type.
        super.setContentDescription();
        AccessibilityTool.setContentDescription(octopusNoEditText, getString(R.string.talkback_mtrclub_registration_octopus), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(usernameEditText, getString(R.string.talkback_mtrclub_registration_username), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(passwordEditText, getString(R.string.talkback_mtrclub_registration_password), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(retypePasswordEditText, getString(R.string.talkback_mtrclub_registration_retype_password), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(emailEditText, getString(R.string.talkback_mtrclub_registration_email), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(surnameEditText, getString(R.string.talkback_mtrclub_registration_surname), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(givenNameEditText, getString(R.string.talkback_mtrclub_registration_givenname), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(salutationText, getString(R.string.talkback_mtrclub_registration_salutation), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(mrRadioButton, getString(R.string.mtrclub_registration_salutation_mr), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(msRadioButton, getString(R.string.mtrclub_registration_salutation_ms), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(dayButton, getString(R.string.mtrclub_registration_day), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(monthButton, getString(R.string.mtrclub_registration_month), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(languageText, getString(R.string.talkback_mtrclub_registration_language), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(englishRadioButton, getString(R.string.mtrclub_registration_preferred_lang_eng), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(chineseRadioButton, getString(R.string.mtrclub_registration_preferred_lang_chi), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(educationButton, getString(R.string.talkback_mtrclub_registration_selectbotton), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(occupationButton, getString(R.string.talkback_mtrclub_registration_selectbotton), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(incomeLevelButton, getString(R.string.talkback_mtrclub_registration_selectbotton), AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(nextButton, getString(R.string.mtrclub_next), AccessibilityTool.DescriptionType.BUTTON, getActivity());
    }

    /**
     * Html.fromHtml passes tags it does not render itself, such as ul and li, to this handler.
     * Each opening li appends a newline, a tab, a bullet and a tab, and each closing ul appends
     * two newlines so the text after the list is set apart.
     */
    static class UlTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(final boolean opening, final String tag, Editable output,
                              final XMLReader xmlReader) {

            if (tag.equals("ul") && !opening) output.append("\n\n");
            if (tag.equals("li") && opening) output.append("\n\t\u2022\t");
        }
    }
}
