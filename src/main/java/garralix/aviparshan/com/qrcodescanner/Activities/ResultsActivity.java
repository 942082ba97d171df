/*
 * Shows one scan result taken from the "rawValue" and "displayValue" extras that Main.openResult
 * sets, and offers copy, share and web search on the display value. onCreate fills both text
 * views, hides the raw view when the two strings match after trimming and ignoring case, and binds
 * the three buttons to lambdas that capture displayValue. Both views' texts go into the saved
 * state and come back on restore, so they survive recreation.
 */
package garralix.aviparshan.com.qrcodescanner.Activities;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import garralix.aviparshan.com.qrcodescanner.R;

public class ResultsActivity extends AppCompatActivity {
    /**
     * Bound in onCreate; the three buttons stay null when the intent had no extras.
     */
    TextView rawValueView;
    TextView displayValueView;
    ImageButton copyButton;
    ImageButton shareButton;
    ImageButton searchButton;

    private void copyToClipboard(String data, View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "qr_text" is only the clip's label; the clipboard receives data as plain text.
        android.content.ClipData clip = android.content.ClipData.newPlainText("qr_text", data);
        if (clipboard != null) clipboard.setPrimaryClip(clip);
        Snackbar.make(findViewById(android.R.id.content), R.string.copied_to_clipboard, Snackbar.LENGTH_SHORT).show();
    }

    private void shareText(String data, View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_to));
        // createChooser makes the user pick a target on every share, and the chooser title reuses
        // the string sent as the subject.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    private void searchWeb(String data, View view) {
        // Any exception, such as ActivityNotFoundException when no app handles web search, is
        // turned into a toast and a log entry.
        try {
            Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
            search.putExtra(SearchManager.QUERY, data);
            startActivity(search);
        } catch (Exception e) {
            Toast.makeText(this, "Search Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("Error", "Search Error: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        Bundle extras = getIntent().getExtras();
        String rawValue;
        String displayValue;
        displayValueView = findViewById(R.id.display_text);
        rawValueView = findViewById(R.id.raw_text);
        // With no extras, the buttons are never bound and the layout stays as inflated.
        if (extras == null)
            Toast.makeText(this, "Bundle is null", Toast.LENGTH_SHORT).show();
        else {
            rawValue = extras.getString("rawValue");
            displayValue = extras.getString("displayValue");
            displayValueView.setText(displayValue);
            rawValueView.setText(rawValue);
            // Lets long raw text scroll inside its view instead of being cut off.
            rawValueView.setMovementMethod(new ScrollingMovementMethod());
            if (rawValue != null && displayValue != null) {
                // Example: raw " ABC " and display "abc" both trim and compare equal, so the raw
                // view is hidden; if either value is null, the visibility set in the layout is
                // kept.
                if (rawValue.trim().equalsIgnoreCase(displayValue.trim())) {
                    rawValueView.setVisibility(View.GONE);
                } else {
                    rawValueView.setVisibility(View.VISIBLE);
                }
            }
            copyButton = findViewById(R.id.copy_button);
            shareButton = findViewById(R.id.share_button);
            searchButton = findViewById(R.id.find_button);

            // The lambdas capture displayValue, so all three actions work on the display text,
            // never the raw text.
            copyButton.setOnClickListener(view -> copyToClipboard(displayValue, view));
            shareButton.setOnClickListener(view -> shareText(displayValue, view));
            searchButton.setOnClickListener(view -> searchWeb(displayValue, view));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("rawValue", rawValueView.getText().toString());
        savedInstanceState.putString("displayValue", displayValueView.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore runs after onCreate, so the saved texts replace whatever the extras had set.
        rawValueView.setText(savedInstanceState.getString("rawValue"));
        displayValueView.setText(savedInstanceState.getString("displayValue"));
    }
}
