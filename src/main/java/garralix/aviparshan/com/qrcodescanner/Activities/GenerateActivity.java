/*
 * Screen that builds QR codes from five tabs: text, contact name, URL, Wi-Fi and phone. The tab
 * listener resets and reconfigures the inputs. One TextWatcher serves the text, SSID and password
 * fields, and together with the security spinner and hidden checkbox listeners it decides when the
 * input is complete, sets canGenerate and calls generateQr. generateQr reads colors from the
 * default shared preferences, builds a QrRequest for the current tabIndex and passes it to
 * displayQrCode, which runs the build on the executor but waits for the result. canGenerate also
 * marks that a shown image exists and may be saved through the image's context menu.
 */
package garralix.aviparshan.com.qrcodescanner.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.preference.PreferenceManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import contents.PhoneContents;
import contents.TextContents;
import contents.UrlContents;
import contents.WifiConfig;
import generator.QrRequest;
import storage.ImageFiles;
import garralix.aviparshan.com.qrcodescanner.R;

public class GenerateActivity extends AppCompatActivity {

    // Context, System
    Context appContext;
    /**
     * Created by ensureExecutor in onCreate and onResume, and shut down in onDestroy.
     */
    ExecutorService executor;

    // ArrayLists
    ArrayList<String> securityTitles;
    ArrayList<String> tabTitles;

    // UI
    Spinner securitySpinner;
    TabLayout tabLayout;
    LinearLayout headerLayout;
    LinearLayout wifiLayout;
    TextInputLayout textLayout;
    TextInputLayout ssidLayout;
    TextInputLayout passwordLayout;
    EditText inputText;
    EditText ssidInput;
    EditText passwordInput;
    CheckBox hiddenCheckBox;
    RelativeLayout containerLayout;

    // QR
    QrRequest qrCode;
    /**
     * Latest text of inputText, rewritten by the watcher whichever of its three fields changed.
     */
    String contents;
    String webUrl;
    /**
     * Selected tab position, 0 to 4 in the order of R.array.gen_tabs; it picks the branch in the
     * tab listener, the watcher and generateQr.
     */
    int tabIndex;
    /**
     * Spinner position: 0 is WPA, 1 is WEP, 2 is NONE.
     */
    int securityIndex;
    ImageView qrImage;
    /**
     * Last bitmap that built successfully; saveQrImage writes this one.
     */
    Bitmap qrBitmap;

    // Wifi Tab
    WifiConfig wifiConfig = new WifiConfig();
    boolean hiddenNetwork = false;
    /**
     * True only between showWifiFields and the next resetInputs; the watcher uses it to apply the
     * Wi-Fi completeness rules.
     */
    boolean wifiMode = false;
    /**
     * False only while the NONE security option is selected.
     */
    boolean needsPassword = true;

    // Output
    ByteArrayOutputStream byteStream;
    /**
     * Set true just before each generateQr call from the listeners and false by hideQrImage, so it
     * also gates saving.
     */
    boolean canGenerate = false;

    /**
     * Saving only happens while an image is shown; the bitmap is first written as a temporary
     * file, then handed to saveImage.
     */
    private void saveQrImage(){
        if(canGenerate){
            ImageFiles.saveImage(this, ImageFiles.writeTempImage(this, qrBitmap));
        }
    }

    /**
     * Changes the existing layout params, so the BELOW rule replaces the anchor set by
     * alignImageBelowWifiLayout.
     */
    private void alignImageBelowHeader(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrImage.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.linearLayout_header);
    }

    /**
     * Any value of 1 or less gives a single-line field; the text tab asks for 2 lines, which
     * allows multi-line input.
     */
    private void setInputLines(int lines){
        if(lines <=1) {
            inputText.setLines(1);
            inputText.setSingleLine(true);
        }
        else {
            inputText.setLines(lines);
            inputText.setSingleLine(false);
        }
    }

    private void alignImageBelowWifiLayout(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrImage.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.wifi_layout_container);
    }

    /**
     * Marks the image as shown and savable; it runs only after a bitmap was set.
     */
    void showQrImage(){
        canGenerate = true;
        qrImage.setVisibility(View.VISIBLE);
    }

    /**
     * The text is cleared while wifiMode is still false, so the watcher just hides the image
     * instead of checking Wi-Fi fields. Selecting position 0 resets security to WPA and fires the
     * spinner listener, which hides the image while the fields are empty.
     */
    void showWifiFields(){
        alignImageBelowWifiLayout();
        hideQrImage();
        inputText.setText("");
        wifiMode = true;
        inputText.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.VISIBLE);
        ssidLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        securitySpinner.setSelection(0, true);
        inputText.clearFocus();
        ssidInput.setFocusable(true);
        ssidInput.requestFocus();
    }

    CompoundButton.OnCheckedChangeListener hiddenCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            hiddenNetwork = isChecked;
            // generateQr reads the hidden state from the checkbox itself, so only the SSID and,
            // unless the network is open, the password need checking here.
            if(!ssidInput.getText().toString().isEmpty() && (!needsPassword || !passwordInput.getText().toString().isEmpty())){
                canGenerate = true;
                generateQr(contents);
            }
        }
    };

    TabLayout.OnTabSelectedListener tabListener = new TabLayout
            .OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions must match the order of the gen_tabs array, because each case assumes
            // one content type.
            tabIndex = tab.getPosition();
            switch (tabIndex){
                case 0:
                    /* Text */
                    resetInputs();
                    setInputLines(2);
                    inputText.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_FLAG_AUTO_CORRECT |
                            InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE |
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                            InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
                    textLayout.setHint(getString(R.string.input_text));
                    inputText.requestFocus();
                    break;
                case 1:
                    /* Contact */
                    resetInputs();
                    setInputLines(1);
                    inputText.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                            InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                    textLayout.setHint(getString(R.string.input_name));
                    inputText.requestFocus();
                    break;
                case 2:
                /* URL */
                    resetInputs();
                    setInputLines(1);
                    // The field is prefilled with the http prefix and the cursor is moved to its
                    // end; because tabIndex is already 2, the watcher runs the URL check on this
                    // prefill alone.
                    inputText.setText(getString(R.string.http_url));
                    inputText.setSelection(inputText.getText().toString().length());
                    webUrl = inputText.getText().toString();
                    inputText.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT |
                            InputType.TYPE_TEXT_VARIATION_URI );
                    textLayout.setHint(getString(R.string.input_url));
                    inputText.requestFocus();
                    break;
                case 3:
                /* Wifi */
                    showWifiFields();
                    setInputLines(1);
                    inputText.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_FLAG_AUTO_CORRECT |
                            InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                    break;
                case 4:
                /* Phone */
                    resetInputs();
                    setInputLines(1);
                    inputText.setInputType(InputType.TYPE_CLASS_PHONE);
                    textLayout.setHint(getString(R.string.input_phone));
                    inputText.requestFocus();
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };

    View.OnClickListener contextMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A single tap opens the menu that onCreate registers for the image, so no long press
            // is needed.
            v.showContextMenu();
        }
    };

    AdapterView.OnItemSelectedListener securityListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Runs on user picks and also after setSelection(0, true) in resetInputs and
            // showWifiFields. Each case sets the security string, shows or hides the password
            // field, then builds a code or hides the image depending on whether the fields are
            // complete.
            securityIndex = securitySpinner.getSelectedItemPosition();
            String tempSsid = ssidInput.getText().toString();
            String tempPw = passwordInput.getText().toString();
            switch(securityIndex){
                case 0:
                    /* WPA */
                    needsPassword = true;
                    wifiConfig.setSecurity("WPA");
                    passwordInput.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    if(!tempPw.isEmpty() && !tempSsid.isEmpty()){
                        canGenerate = true;
                        generateQr(contents);
                    }
                    else hideQrImage();
                    break;
                case 1:
                /* WEP */
                    needsPassword = true;
                    wifiConfig.setSecurity("WEP");
                    passwordInput.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    if(!tempPw.isEmpty() && !tempSsid.isEmpty()){
                        canGenerate = true;
                        generateQr(contents);
                    }
                    else hideQrImage();
                    break;
                case 2:
                /* NONE */
                    needsPassword = false;
                    wifiConfig.setSecurity("NONE");
                    passwordInput.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.GONE);
                    if(!tempSsid.isEmpty()){
                        canGenerate = true;
                        generateQr(contents);
                    }
                    else hideQrImage();
                    break;
                    default:
                        break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is read from inputText even when the SSID or password field fired, since
            // the watcher is shared.
            contents = inputText.getText().toString();
            // The URL tab is skipped here because afterTextChanged sets its own validity error.
            // Only removed text is flagged, not a field that is set again while empty.
            if(contents.isEmpty() && before > 0 && (tabIndex != 2))
                inputText.setError(getString(R.string.no_text));
        }

        @Override
        public void afterTextChanged(Editable s) {
            contents = inputText.getText().toString();
            String tempSsid = ssidInput.getText().toString();
            String tempPw = passwordInput.getText().toString();
            // Text, contact and phone tabs build as soon as inputText is non-empty. On the Wi-Fi
            // tab inputText stays empty, so control reaches the wifiMode branch.
            if(!contents.isEmpty() && tabIndex != 2) {
                canGenerate = true;
                generateQr(contents);
            }
            else if(tabIndex == 2) {
                // The pattern is matched against lowercased text, so upper-case schemes and hosts
                // are accepted.
                if (Patterns.WEB_URL.matcher(inputText.getText().toString().toLowerCase()).matches()) {
                    webUrl = inputText.getText().toString();
                    if (!(webUrl.toLowerCase().startsWith(getString(R.string.http_url))) && !(webUrl.toLowerCase().startsWith(getString(R.string.https_url))))
                        webUrl = getString(R.string.https_url) + webUrl;
                    inputText.setError(null);
                    canGenerate = true;
                    generateQr(webUrl);
                } else {
                    inputText.setError(getString(R.string.error_invalid_url));
                    canGenerate = false;
                    hideQrImage();
                }
            }else if(wifiMode){
                // An open network needs only an SSID; WPA and WEP need both SSID and password.
                if(!needsPassword && !tempSsid.isEmpty()) {
                    canGenerate = true;
                    generateQr(contents);
                }
                else if(!tempPw.isEmpty() && !tempSsid.isEmpty()) {
                    canGenerate = true;
                    generateQr(contents);
                }
                else hideQrImage();
            }
            else hideQrImage();
        }
    };

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Save is the only item handled here; any other item goes to the superclass.
        switch (item.getItemId()){
            case(R.id.qr_context_save):
                saveQrImage();
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_generator);
        appContext = this;
        // The executor exists before any listener can trigger generateQr.
        ensureExecutor();

        /* Views */
        inputText = findViewById(R.id.input_text);
        qrImage = findViewById(R.id.qr_image);
        tabLayout = findViewById(R.id.tabLayout);
        containerLayout = findViewById(R.id.relativeContainer);
        headerLayout = findViewById(R.id.linearLayout_header);
        wifiLayout = findViewById(R.id.wifi_layout_container);
        securitySpinner = findViewById(R.id.wifi_security_input);
        ssidInput = findViewById(R.id.wifi_ssid_input);
        passwordInput = findViewById(R.id.wifi_pw_input);
        hiddenCheckBox = findViewById(R.id.wifi_hidden_cb);
        ssidLayout = findViewById(R.id.wifi_ssid_layout);
        passwordLayout = findViewById(R.id.wifi_pw_layout);
        textLayout = findViewById(R.id.input_text_layout);

        /* Tabs */
        String[] tabs = getResources().getStringArray(R.array.gen_tabs);
        tabTitles = new ArrayList<>(Arrays.asList(tabs));
        // The first tab added is selected before tabListener is attached, so at startup the tab-0
        // branch does not run; the screen relies on the default tabIndex of 0 and on resetInputs
        // instead.
        for(String tab : tabTitles){
            tabLayout.addTab(tabLayout.newTab()
                    .setText(tab));
        }

        /* Wifi Security Options */
        String[] sec = getResources().getStringArray(R.array.sec_options);
        securityTitles = new ArrayList<>(Arrays.asList(sec));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                securityTitles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        securitySpinner.setAdapter(adapter);
        securitySpinner.setOnItemSelectedListener(securityListener);

        /* Listeners */
        resetInputs();
        // All three text fields share one watcher, which is why it rereads every field on each
        // change.
        inputText.addTextChangedListener(textWatcher);
        ssidInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        hiddenCheckBox.setOnCheckedChangeListener(hiddenCheckListener);
        tabLayout.addOnTabSelectedListener(tabListener);
        qrImage.setOnClickListener(contextMenuListener);
        // Registering the image is what lets the click listener's showContextMenu show the save
        // menu.
        registerForContextMenu(qrImage);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context_menu, menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so that nothing more is saved or generated during teardown.
        canGenerate = false;
        // shutdownNow is called unless the executor is both shut down and terminated; it
        // interrupts any running build.
        if(executor != null && (!executor.isShutdown() || !executor.isTerminated())){
            executor.shutdownNow();
        }
        try{
            if(byteStream != null) {
                byteStream.flush();
                byteStream.close();
            }
        }catch(IOException ex){
            Log.e("QRCodeGenerator", ex.toString());
            Toast.makeText(appContext, "Error cleaning up", Toast.LENGTH_SHORT).show();
        }
        // Removes the temporary images that saveQrImage writes.
        ImageFiles.cleanup(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The image stays shown across the change, so it can still be saved.
        canGenerate = qrImage.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the executor when it is missing or has been shut down.
        ensureExecutor();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The text parameter is used by the text, contact and phone cases; the URL case also checks
     * the field itself, and the Wi-Fi case reads its own fields. The fallback colors apply only
     * when the preference keys are unset.
     */
    void generateQr(String text){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        int foreColor = prefs.getInt(getString(R.string.pref_foreground), 0xFF673AB7);
        int backColor = prefs.getInt(getString(R.string.pref_background), 0xFFFFFFFF);

        // When called with canGenerate false, the image is hidden instead of built.
        if(canGenerate) {
            switch (tabIndex) {
                case 0:
                    /* text */
                    qrCode = QrRequest.ofText(text)
                            .size(250, 250)
                            .colors(foreColor, backColor)
                            .hint(EncodeHintType.CHARACTER_SET, "UTF-8")
                            .errorLevel(ErrorCorrectionLevel.L);
                    displayQrCode(qrCode);
                    break;
                case 1:
                    /* contact */
                    TextContents contactContents = new TextContents(text);

                    qrCode = QrRequest.of(contactContents)
                            .size(250, 250)
                            .size(250, 250)
                            .colors(foreColor, backColor)
                            .hint(EncodeHintType.CHARACTER_SET, "UTF-8")
                            .errorLevel(ErrorCorrectionLevel.L);
                    displayQrCode(qrCode);
                    break;
                case 2:
                    /* url */
                    if (Patterns.WEB_URL.matcher(inputText.getText().toString().toLowerCase()).matches()) {
                        try{
                            UrlContents urlContents = new UrlContents();
                            urlContents.setValue(text);

                            qrCode = QrRequest.of(urlContents)
                                    .size(250, 250)
                                    .size(250, 250)
                                    .colors(foreColor, backColor)
                                    .hint(EncodeHintType.CHARACTER_SET, "UTF-8")
                                    .errorLevel(ErrorCorrectionLevel.L);
                            displayQrCode(qrCode);
                            inputText.setError(null);
                        }catch (Error ex){
                            inputText.setError(getString(R.string.error_invalid_url));
                        }
                    }
                    break;
                case 3:
                    /* wifi */
                    String ssid = ssidInput.getText().toString();
                    String pw = passwordInput.getText().toString();

                    // These fields are copied from the inputs on every build, so the config always
                    // mirrors the current text and checkbox.
                    wifiConfig.setSsid(ssid);
                    wifiConfig.setPassword(pw);
                    wifiConfig.setHidden(hiddenCheckBox.isChecked());
                    qrCode = QrRequest.of(wifiConfig)
                            .size(250, 250)
                            .size(250, 250)
                            .colors(foreColor, backColor)
                            .hint(EncodeHintType.CHARACTER_SET, "UTF-8")
                            .errorLevel(ErrorCorrectionLevel.L);
                    displayQrCode(qrCode);
                    break;
                case 4:
                    /* phone */
                    PhoneContents phoneContents = new PhoneContents();
                    phoneContents.setValue(text);

                    qrCode = QrRequest.of(phoneContents)
                            .size(250, 250)
                            .colors(foreColor, backColor)
                            .hint(EncodeHintType.CHARACTER_SET, "UTF-8")
                            .errorLevel(ErrorCorrectionLevel.L);
                    displayQrCode(qrCode);
                    break;
            }
        }
        else hideQrImage();
    }

    void hideQrImage(){
        // Clearing the flag stops saving of the image that is now hidden.
        canGenerate = false;
        qrImage.setVisibility(View.GONE);
    }

    void resetInputs(){
        // The image is hidden and wifiMode cleared before the fields are emptied, so the watcher
        // calls triggered here only hide the image. The spinner reset fires its listener, which
        // does the same while the fields are empty.
        alignImageBelowHeader();
        hideQrImage();
        wifiMode = false;
        securitySpinner.setSelection(0, true);
        wifiLayout.setVisibility(View.GONE);
        ssidLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        inputText.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.VISIBLE);
        inputText.setText("");
        ssidInput.setText("");
        passwordInput.setText("");
        // Cleared after the fields, whose watcher flags the empty text.
        inputText.setError(null);
        hiddenCheckBox.setChecked(false);
        ssidInput.clearFocus();
        passwordInput.clearFocus();
        inputText.setFocusable(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            inputText.setFocusedByDefault(true);
        inputText.requestFocus();
    }

    void displayQrCode(QrRequest code) {
        try {
            // The build runs on an executor thread, but get() blocks the calling thread until it
            // finishes, so the result is handled in order. qrBitmap changes only on success, so
            // saving keeps the last good image after a failure.
            Bitmap qr = executor.submit(code::build).get();
            if (qr != null) {
                qrBitmap = qr;
                qrImage.setImageBitmap(qr);
                showQrImage();
            } else Toast.makeText(appContext, getString(R.string.error_generic_qr), Toast.LENGTH_SHORT).show();
        }catch(Error | ExecutionException er){
            // A failure inside the build task, such as text too long for a code, arrives wrapped
            // in an ExecutionException.
            Toast.makeText(appContext, getString(R.string.error_generic_qr) + er.toString(), Toast.LENGTH_SHORT).show();
            Log.e("QRCodeGenerator", er.toString());
        }catch(InterruptedException ex) {
            // An interrupted wait is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    void ensureExecutor(){
        // A new cached pool is made when none exists or the old one is shut down or terminated.
        if(executor == null || executor.isShutdown() || executor.isTerminated()){
            executor = Executors.newCachedThreadPool();
        }
    }
}
