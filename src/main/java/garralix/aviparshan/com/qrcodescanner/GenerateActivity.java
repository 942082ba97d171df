/*
 * Activity that builds a QR code from one of five kinds of input and shows it in a preview that
 * can be shared as a PNG. The tab position picks the kind: multi-line text, an email address, a
 * web address checked against a URL pattern, Wi-Fi details (network name, encryption choice,
 * password and hidden flag), or a phone number. A shared text watcher, the encryption spinner and
 * the hidden checkbox each check whether the input is complete, set qrReady and call generateQr.
 * generateQr builds content for the current tab and hands it to showQr, which renders the preview,
 * while hideQr clears the flag and hides it. Tapping the preview opens a context menu whose share
 * item writes the bitmap to the external cache directory and offers it through a FileProvider
 * chooser.
 */
package garralix.aviparshan.com.qrcodescanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import i3.a_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class GenerateActivity extends AppCompatActivity {

    /**
     * Gate read by generateQr and shareQr; listeners set it true just before calling generateQr,
     * and hideQr sets it false.
     */
    boolean qrReady = false;
    ArrayList<String> qrTypes;
    ArrayList<String> wifiTypes;
    EditText textEdit;
    TabLayout tabLayout;
    ImageView previewImage;
    RelativeLayout mainLayout;
    LinearLayout standardLayout;

    LinearLayout wifiLayout;
    Spinner wifiSpinner;
    EditText wifiSsidEdit;
    EditText wifiPassEdit;
    TextInputLayout wifiSsidLayout;
    TextInputLayout wifiPassLayout;
    TextInputLayout textLayout;

    String webUrl;
    /**
     * Spinner position: 0 selects WPA, 1 WEP and 2 NONE in the spinner listener's switch.
     */
    int encryptionIndex;
    String inputText;
    Bitmap qrBitmap;
    ByteArrayOutputStream qrBytes;
    e3.e_2 qrCode;
    /**
     * Position of the selected tab, and the value generateQr switches on; it stays 0 until a tab
     * is selected.
     */
    int selectedTab;
    /**
     * One instance reused for every Wi-Fi code: the spinner stores the encryption string in it,
     * and generateQr overwrites the other fields on each call.
     */
    i3.e_2 wifiConfig = new i3.e_2();
    boolean hidden = false;
    /**
     * True only while the Wi-Fi panel is showing; the text watcher uses it to pick the Wi-Fi
     * completeness check.
     */
    boolean wifiTabActive = false;
    CheckBox hiddenCheck;
    Context context;
    /**
     * False only for the open-network choice, where a network name alone is enough to build a
     * code.
     */
    boolean needsPassword = true;
    /**
     * Result of the last file write; shareFile sends the file only when it is true.
     */
    boolean saved = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate);
        this.context = this;
        textEdit = findViewById(R.id.editText);
        previewImage = findViewById(R.id.image);
        tabLayout = findViewById(R.id.tabs);
        mainLayout = findViewById(R.id.mainRelative);
        standardLayout = findViewById(R.id.standard);
        wifiLayout = findViewById(R.id.wifi);
        wifiSpinner = findViewById(R.id.spinnerWifi);
        wifiSsidEdit = findViewById(R.id.editTextWifi);
        wifiPassEdit = findViewById(R.id.editTextWifiPass);
        hiddenCheck = findViewById(R.id.wifi_hidden);
        wifiSsidLayout = findViewById(R.id.etWifiLayout);
        wifiPassLayout = findViewById(R.id.etPasswordLayout);
        textLayout = findViewById(R.id.edLayout);
        // The order of this resource array fixes the tab positions 0 to 4 that tabListener and
        // generateQr switch on.
        qrTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.qr_type)));

        for (String qr : qrTypes) {
            tabLayout.addTab(tabLayout.newTab().setText(qr));
        }
        wifiTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.wifi)));
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, wifiTypes);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        wifiSpinner.setAdapter(dataAdapter);
        wifiSpinner.setOnItemSelectedListener(spinnerListener);

        // Runs before the watchers and the tab listener are attached, so the fields it clears fire
        // no callbacks.
        resetForm();

        // One watcher serves all three fields and reads every field itself, so it does not matter
        // which field changed.
        textEdit.addTextChangedListener(textWatcher);
        wifiSsidEdit.addTextChangedListener(textWatcher);
        wifiPassEdit.addTextChangedListener(textWatcher);
        hiddenCheck.setOnCheckedChangeListener(hiddenListener);
        tabLayout.addOnTabSelectedListener(tabListener);
        // A plain tap opens the same context menu as a long press, registered just below.
        previewImage.setOnClickListener(shareClickListener);

        registerForContextMenu(previewImage);


    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.generate_context_menu, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {


        // The inflated menu has a share item; any other item falls back to the default handling.
        switch (item.getItemId()) {
            case R.id.share:
                shareQr();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Does nothing until a preview is ready; when external storage is not mounted it only shows a
     * toast.
     */
    private void shareQr() {
        if (qrReady) {
            if (isStorageMounted()) {
                saveImage(qrBitmap);

            } else {
                Toast.makeText(context, R.string.cant_write_error, Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The preview stays shown across the change, so it can still be shared.
        qrReady = previewImage.getVisibility() == View.VISIBLE;

    }

    /**
     * The preview sits below whichever input panel is visible; addRule with the same BELOW verb
     * replaces the earlier anchor.
     */
    private void anchorBelowStandard() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.standard);


    }

    private void anchorBelowWifi() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.wifi);


    }

    CompoundButton.OnCheckedChangeListener hiddenListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Regenerates at once so a change to the flag alone shows up in the code, even when no
            // text changed.
            hidden = isChecked;
            // WPA and WEP need a password beside the SSID, as in the text watcher.
            if (!wifiSsidEdit.getText().toString().isEmpty() && (!needsPassword || !wifiPassEdit.getText().toString().isEmpty())) {
                qrReady = true;
                generateQr(inputText);
            }


        }
    };

    /**
     * Each choice stores the encryption string, shows or hides the password field, and rebuilds or
     * hides the code using the rule for that choice.
     */
    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            encryptionIndex = wifiSpinner.getSelectedItemPosition();
            wifiSpinner.getSelectedItem().toString();
            String ssid = wifiSsidEdit.getText().toString();
            String pass = wifiPassEdit.getText().toString();
            switch (encryptionIndex) {

                case 0:
                    needsPassword = true;
                    wifiConfig.g("WPA");
                    wifiPassEdit.setVisibility(View.VISIBLE);
                    wifiPassLayout.setVisibility(View.VISIBLE);
                    if (!pass.isEmpty() && !ssid.isEmpty()) {
                        qrReady = true;
                        generateQr(inputText);

                    } else {
                        hideQr();
                    }
                    break;
                case 1:
                    needsPassword = true;
                    wifiConfig.g("WEP");
                    wifiPassEdit.setVisibility(View.VISIBLE);
                    wifiPassLayout.setVisibility(View.VISIBLE);
                    if (!pass.isEmpty() && !ssid.isEmpty()) {
                        qrReady = true;
                        generateQr(inputText);

                    } else {
                        hideQr();
                    }
                    break;
                // For an open network only the network name is checked, so a name such as "cafe"
                // with no password still gives a code.
                case 2:
                    needsPassword = false;
                    wifiConfig.g("NONE");
                    wifiPassEdit.setVisibility(View.GONE);
                    wifiPassLayout.setVisibility(View.GONE);
                    if (!ssid.isEmpty()) {
                        qrReady = true;
                        generateQr(inputText);

                    } else {
                        hideQr();
                    }
                    break;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Every tab starts from a cleared form; cases 0, 1, 2 and 4 then adapt the single text field's
     * line count, keyboard type and hint.
     */
    TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            selectedTab = tab.getPosition();
            switch (selectedTab) {
                case 0:
                    resetForm();
                    textEdit.setLines(2);
                    textEdit.setSingleLine(false);
                    textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
                    textLayout.setHint(getString(R.string.input_text));
                    textEdit.requestFocus();
                    break;
                case 1:
                    resetForm();
                    textEdit.setLines(1);
                    textEdit.setSingleLine(true);
                    textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    textLayout.setHint(getString(R.string.input_email));
                    textEdit.requestFocus();

                    break;
                case 2:
                    resetForm();
                    textEdit.setLines(1);
                    textEdit.setSingleLine(true);
                    // The field is prefilled with the https string and the cursor put after it, so
                    // the user types only the rest of the address.
                    textEdit.setText(getString(R.string.https));
                    textEdit.setSelection(textEdit.getText().toString().length());
                    webUrl = textEdit.getText().toString();
                    textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                    textLayout.setHint(getString(R.string.input_web));
                    textEdit.requestFocus();

                    break;
                case 3:
                    // The Wi-Fi tab hides the text field and shows the Wi-Fi panel instead of
                    // resetting to the text panel.
                    switchToWifi();
                    textEdit.setLines(1);
                    textEdit.setSingleLine(true);

                    break;
                case 4:
                    resetForm();
                    textEdit.setLines(1);
                    textEdit.setSingleLine(true);
                    textEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    textLayout.setHint(getString(R.string.input_phone));
                    textEdit.requestFocus();

                    break;
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };
    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.showContextMenu();


        }
    };

    /**
     * Writes the bitmap as a PNG (quality 100, which PNG ignores because it is lossless) and
     * shares it only if the write succeeded. A null bitmap or context does nothing; each write
     * error shows its own toast and leaves saved false.
     */
    private void saveImage(Bitmap finalBitmap) {

        if (finalBitmap != null && context != null) {
            String extr = context.getExternalCacheDir() + "Image.png";
            File file = new File(extr);
            try {

                FileOutputStream out = new FileOutputStream(file + "");
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                saved = true;

            } catch (FileNotFoundException e) {
                Toast.makeText(context, getString(R.string.file_not_found) + e.toString(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                saved = false;

            } catch (IOException e) {
                Toast.makeText(context, getString(R.string.io_exception) + e.toString(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                saved = false;
            }

            if (saved) {
                shareFile(file);

            }

        }


    }

    /**
     * The authority is the package name plus ".provider" and must match a provider declared in the
     * manifest, or getUriForFile throws. deleteOnExit only asks for the file to be removed when
     * the VM exits.
     */
    private void shareFile(File file) {
        if (saved) {
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, getString(R.string.share_text)));
            file.deleteOnExit();

        } else {
            Toast.makeText(context, R.string.not_saved_error, Toast.LENGTH_SHORT).show();
        }


    }

    public boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

    }

    /**
     * Builds the code only when qrReady is set and hides the preview otherwise. Each tab wraps its
     * input in a different content object, and all five then receive the same 250, 250 and colour
     * arguments before showQr.
     */
    void generateQr(String text) {

        if (qrReady) {
            switch (selectedTab) {

                case 0:
                    qrCode = e3.e_2.f(text);
                    qrCode = qrCode.h(250, 250).g(0xFF673AB7, 0xFFFFFFFF);
                    showQr();
                    break;
                case 1:
                    a_2 content = new a_2(text);
                    qrCode = e3.e_2.e(content);
                    qrCode = qrCode.h(250, 250).g(0xFF673AB7, 0xFFFFFFFF);
                    showQr();
                    break;
                case 2:
                    // Checks the field's raw text, lowercased, not the text passed in; when the
                    // pattern fails, this case leaves the preview as it was.
                    if (Patterns.WEB_URL.matcher(textEdit.getText().toString().toLowerCase()).matches()) {
                        try {
                            i3.d_2 urlContent = new i3.d_2();
                            urlContent.c(text);
                            qrCode = e3.e_2.e(urlContent);
                            qrCode = qrCode.h(250, 250).g(0xFF673AB7, 0xFFFFFFFF);
                            showQr();
                            textEdit.setError(null);
                        } catch (Error ignored) {
                            textEdit.setError(getString(R.string.not_valid));

                        }


                    }
                    break;
                case 3:
                    // Reads the Wi-Fi fields and the checkbox directly, so the text parameter is
                    // not used for this tab.
                    wifiConfig.j(wifiSsidEdit.getText().toString());
                    wifiConfig.i(wifiPassEdit.getText().toString());
                    wifiConfig.h(hiddenCheck.isChecked());
                    qrCode = e3.e_2.e(wifiConfig);
                    qrCode = qrCode.h(250, 250).g(0xFF673AB7, 0xFFFFFFFF);
                    showQr();
                    break;
                case 4:
                    i3.c_2 phoneContent = new i3.c_2();
                    phoneContent.b(text);
                    qrCode = e3.e_2.e(phoneContent);
                    qrCode = qrCode.h(250, 250).g(0xFF673AB7, 0xFFFFFFFF);
                    showQr();
                    break;
            }
        } else {
            hideQr();
        }
    }

    /**
     * Sets qrReady to false as well as hiding, so a later share does nothing until a new code is
     * built.
     */
    void hideQr() {
        qrReady = false;
        previewImage.setVisibility(View.GONE);
    }

    void resetForm() {
        anchorBelowStandard();
        hideQr();
        wifiTabActive = false;
        // Puts the spinner back on its first entry, WPA.
        wifiSpinner.setSelection(0, true);
        wifiLayout.setVisibility(View.GONE);
        wifiSsidLayout.setVisibility(View.GONE);
        wifiPassLayout.setVisibility(View.GONE);
        textEdit.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.VISIBLE);
        textEdit.setText("");
        wifiSsidEdit.setText("");
        wifiPassEdit.setText("");
        // Cleared after the fields, whose watcher flags the empty text.
        textEdit.setError(null);
        hiddenCheck.setChecked(false);
        wifiSsidEdit.clearFocus();
        wifiPassEdit.clearFocus();
        textEdit.setFocusable(true);
        // setFocusedByDefault exists only from API 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textEdit.setFocusedByDefault(true);
        }
        textEdit.requestFocus();
    }

    /**
     * Stores the rendered bitmap that shareQr later saves, then shows the preview, which also sets
     * qrReady.
     */
    void showQr() {


        // A code that can't be built, such as text too long for one, is turned into a toast.
        try {
            qrBitmap = qrCode.d();
            qrBytes = qrCode.b();
            previewImage.setImageBitmap(qrBitmap);
            showImage();

        } catch (Error | RuntimeException e) {
            Toast.makeText(context, getString(R.string.error_qr_set_image) + e.toString(), Toast.LENGTH_SHORT).show();

        }

    }

    void showImage() {
        qrReady = true;
        previewImage.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onTabSelected after selectedTab is already 3.
     */
    void switchToWifi() {
        anchorBelowWifi();
        hideQr();
        // The listeners are attached by now, so this fires the watcher. wifiTabActive is still
        // false at that point, and the watcher takes its final branch and hides the preview before
        // the flag is set.
        textEdit.setText("");
        wifiTabActive = true;
        textEdit.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.VISIBLE);
        wifiSsidLayout.setVisibility(View.VISIBLE);
        wifiPassLayout.setVisibility(View.VISIBLE);
        // Starts each visit with WPA, which needs both a network name and a password.
        wifiSpinner.setSelection(0, true);
        textEdit.clearFocus();
        wifiSsidEdit.setFocusable(true);
        wifiSsidEdit.requestFocus();
    }

    /**
     * The completeness check differs by tab: any non-empty text for tabs 0, 1 and 4, a URL-pattern
     * match for tab 2, and the name and password rules for Wi-Fi.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputText = textEdit.getText().toString();
            // The web tab is excluded because its field is prefilled and checked against a URL
            // pattern instead. Only removed text is flagged, not a field that is set again while
            // empty.
            if (inputText.isEmpty() && before > 0 && selectedTab != 2) {
                textEdit.setError(getString(R.string.text_empty_error));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            inputText = textEdit.getText().toString();
            String ssid = wifiSsidEdit.getText().toString();
            String pass = wifiPassEdit.getText().toString();


            // On the Wi-Fi tab the text field has been emptied, so control goes on to the Wi-Fi
            // branch below.
            if (!inputText.isEmpty() && selectedTab != 2) {

                qrReady = true;
                generateQr(inputText);
            } else if (selectedTab == 2) {
                if (Patterns.WEB_URL.matcher(textEdit.getText().toString().toLowerCase()).matches()) {

                    // The raw field text is checked against the pattern, but the version with a
                    // scheme is what generateQr receives.
                    webUrl = textEdit.getText().toString();
                    // add a scheme only when the address has none
                    if (!webUrl.toLowerCase().startsWith(getString(R.string.https)) && !webUrl.toLowerCase().startsWith(getString(R.string.http))) {
                        // For example, "example.com" matches the pattern but starts with neither
                        // scheme string, so it becomes the http string followed by "example.com".
                        webUrl = getString(R.string.http) + webUrl;

                    }
                    textEdit.setError(null);
                    qrReady = true;
                    generateQr(webUrl);


                } else {

                    // Unlike generateQr, this branch hides any earlier preview when the address
                    // stops matching.
                    textEdit.setError(getString(R.string.not_valid));
                    qrReady = false;
                    hideQr();

                }


            } else if (wifiTabActive) {
                // && binds tighter than ||, so the test reads (open network and a name) or (a
                // password and a name). WEP with name "cafe" and an empty password fails both
                // sides and hides the preview; NONE with "cafe" passes the first side.
                if (!needsPassword && !wifiSsidEdit.getText().toString().isEmpty() || !pass.isEmpty() && !ssid.isEmpty()) {
                    qrReady = true;
                    // The argument is unused on the Wi-Fi tab, where generateQr reads the fields
                    // directly.
                    generateQr(inputText);
                } else {
                    hideQr();
                }
            } else {
                hideQr();
            }
        }
    };

}
