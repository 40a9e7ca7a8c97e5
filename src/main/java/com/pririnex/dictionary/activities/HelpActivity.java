/*
 * Shows the help screen: a toolbar with an up arrow, developer text, a version line, and privacy
 * and open-source notices built from HTML string resources with clickable links. Tapping the
 * facebook view opens a page, first through the Facebook app's URI scheme and, if nothing handles
 * that, through a web address.
 */
package com.pririnex.dictionary.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnex.dictionary.R;

public class HelpActivity extends TrackedActivity implements View.OnClickListener {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.help_dev_info_text) TextView mDevText;
    @BindView(R.id.help_opensourerce_info_text) TextView mOpenSourceText;
    @BindView(R.id.version_text) TextView mVersionTextView;
    @BindView(R.id.privacy_text) TextView mPrivacyText;

    /**
     * startActivity throws ActivityNotFoundException when no app handles the fb: URI; the same
     * intent is then reused with a web address that a browser can open.
     */
    private void openFacebookPage() {
        Intent fbIntent = new Intent(Intent.ACTION_VIEW);
        try {
            fbIntent.setData(Uri.parse("fb://page/000000000000000"));
            startActivity(fbIntent);
        } catch (ActivityNotFoundException e) {
            // No Facebook app installed, open the page in the browser
            fbIntent.setData(Uri.parse("https://www.facebook.com/exampleapp"));
            startActivity(fbIntent);
        }
    }

    @Override
    @OnClick(R.id.facebook)
    public void onClick(View v) {
        if (v.getId() == R.id.facebook) {
            openFacebookPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // getSupportActionBar can return null, so the up arrow, icon and title are set only when
        // an action bar exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left);
            actionBar.setTitle(R.string.help);
        }

        mDevText.setText(getResources().getString(R.string.help_dev_info_text));
        // The version text is formatted into the R.string.version template.
        mVersionTextView.setText(getString(R.string.version, "1.21.0"));
        // LinkMovementMethod makes the links inside the HTML spans respond to taps; without it
        // they display as links but do nothing.
        mOpenSourceText.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // The Html.fromHtml overload taking a flag exists from API 24; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mPrivacyText.setText(Html.fromHtml(getResources().getString(R.string.privacy), Html.FROM_HTML_MODE_LEGACY));
            mOpenSourceText.setText(Html.fromHtml(getResources().getString(R.string.help_opensource_info_text), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mPrivacyText.setText(Html.fromHtml(getResources().getString(R.string.privacy)));
            mOpenSourceText.setText(Html.fromHtml(getResources().getString(R.string.help_opensource_info_text)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
