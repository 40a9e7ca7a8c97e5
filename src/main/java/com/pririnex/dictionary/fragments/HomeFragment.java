/*
 * Runs the dictionary's main search screen: a floating search bar above a tabbed pager, plus a
 * kanji panel that is inflated from a stub only when first needed and shows either a handwriting
 * canvas or a grid of components. Typed text, voice results, OCR text, handwriting candidates and
 * component picks all end up in the search text and then in searchFor, which cleans the query and
 * hands it to the pager adapter for the current tab. When the network is up, handwriting ink is
 * sent to an HTTP service through Retrofit after a 500 ms delay, and the answer arrives in
 * onResponse; results from the handwriting view's own listener also go to showSearchResults. Ads
 * are loaded or hidden only from onStateChanged, which billing can reach only while the fragment
 * is resumed, and a dismissed ad is remembered in preferences for the rest of the day. The panel
 * fields stay null until inflateKanjiSearch runs, so the handlers that touch them rely on
 * showHandwritingPanel or showComponentPanel having run first.
 */
package com.pririnex.dictionary.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.activities.OcrActivity;
import com.pririnex.dictionary.activities.TrackedActivity;
import com.pririnex.dictionary.adapters.AdvancedSearchResultsAdapter;
import com.pririnex.dictionary.adapters.ComponentRecyclerAdapter;
import com.pririnex.dictionary.adapters.SearchPagerAdapter;
import com.pririnex.dictionary.listeners.HideOnScrollListener;
import com.pririnex.dictionary.listeners.PositionListener;
import com.pririnex.dictionary.listeners.QueryChangeListener;
import com.pririnex.dictionary.models.progress.ProgressState;
import com.pririnex.dictionary.models.progress.StepCounter;
import com.pririnex.dictionary.models.progress.StepGroup;
import com.pririnex.dictionary.handwriting.Matching.Algorithms;
import com.pririnex.dictionary.async.BackgroundTask;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.CrashReporter;
import com.pririnex.dictionary.util.DensityUtils;
import com.pririnex.dictionary.util.FontHelper;
import com.pririnex.dictionary.util.PremiumBilling;
import com.pririnex.dictionary.models.kanji.Component;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.nets.DictionaryDownloadTask;
import com.pririnex.dictionary.nets.RetrofitAPI;
import com.pririnex.dictionary.views.CheckableTextView;
import com.pririnex.dictionary.views.HandWritingView;

import java.io.File;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance acts as the listener for the search view, the handwriting view, the stroke and
 * result adapters, the Retrofit calls and billing, so all of those callbacks share the fields
 * below.
 */
public class HomeFragment extends DataFragment implements QueryChangeListener, Callback<JsonArray>,
		FloatingSearchView.OnLeftMenuClickListener, FloatingSearchView.OnMenuItemClickListener, FloatingSearchView.OnQueryChangeListener,
		FloatingSearchView.OnSearchListener, PositionListener, View.OnClickListener,
		HandWritingView.InkChangedListener, HandWritingView.DataLoadedListener,
		PremiumBilling.PurchaseStateListener {
	/**
	 * A delayed handwriting request is sent only when the stroke count it captured equals this
	 * value; this class reads the field but never assigns it.
	 */
	public static int latestRequestId;
	/**
	 * Cached so that onCreateView inflates and binds the layout only once and returns the same
	 * view on later calls.
	 */
	private View rootView;
	@BindView(R.id.search)
	FloatingSearchView mSearchView;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	@BindView(R.id.tab_layout)
	TabLayout mTabLayout;
	@BindView(R.id.kanjiSearchViewStub)
	ViewStub mKanjiSearchViewStub;
	@BindView(R.id.action_handwriting)
	View mHandwritingButton;
	@BindView(R.id.adView)
	AdView mAdView;
	// Kanji search
	private AdvancedSearchResultsAdapter resultsAdapter;
	/**
	 * Created in setupViewPager; it receives each cleaned query together with the index of the
	 * page it is meant for.
	 */
	private SearchPagerAdapter pagerAdapter;
	private RecyclerView suggestRecycler;
	/**
	 * Stays null until the stub is inflated, and the show methods test it to decide whether
	 * inflateKanjiSearch must run first.
	 */
	private View kanjiSearchView;
	private View handwritingLayout;
	private View progressBar;
	private GridView suggestGrid;
	private ComponentGridAdapter componentAdapter;
	private View componentLayout;
	private ViewGroup selectedComponentsLayout;
	private RecyclerView strokeRecycler;
	private HandWritingView handWritingView;
	private ImageView expandCollapseButton;
	/**
	 * Created in setupComponentGrid, so it is null until the component panel opens for the first
	 * time. Grid clicks toggle membership, so each id appears at most once.
	 */
	private ArrayList<Integer> selectedComponentIds;
	/**
	 * The request waiting for its delay; each ink change cancels it and replaces it, so at most
	 * one waits at a time.
	 */
	private BackgroundTask recognitionTask;
	/**
	 * Built on the first remote request and reused for later ones.
	 */
	private RetrofitAPI handwritingApi;
	private DrawerLayout drawerLayout;
	// Animation
	private Animation slideUpAnimation;
	private Animation slideDownAnimation;
	// OCR
	private DictionaryDownloadTask tessDownloader;
	// Flags...
	private boolean adsDismissed;
	/**
	 * The last query text; a page change runs it again, and onSaveInstanceState writes it to
	 * preferences.
	 */
	private String currentQuery;
	/**
	 * -1 means nothing is pending. Otherwise it holds a position that reached onIndexChanged while
	 * the fragment was not added, and onResume replays it.
	 */
	private int pendingAction = -1;
	private int currentPage;

	@Override
	public void onDestroy() {
		super.onDestroy();

		tessDownloader = null;

		if (mAdView != null)
			mAdView.a();
	}

	@Override
	public void onPause() {
		// Clears the query handed in by the activity; since onResume applies only String data, a
		// plain pause and resume does not run the query a second time.
		setData(null);
		if (mAdView != null)
			mAdView.b();
		// Billing callbacks stop while paused and resume in onResume, so ads change only while
		// this screen is in front.
		PremiumBilling.getInstance().removeStateListener(this);
		super.onPause();

		mSearchView.clearSearchFocus();
	}

	@Override
	public void onResume() {
		super.onResume();

		Object data = getData();

		// Only String data is applied: the page saved in preferences is restored first, so the
		// search goes to that tab.
		if (data instanceof String) {
			currentPage = AppPreferences.getInt("current_page", 0);
			mViewPager.setCurrentItem(currentPage);

			setCurrentQuery((String) data);
		}

		// Applies a position that arrived through onIndexChanged while the fragment was detached.
		if (pendingAction != -1) {
			onIndexChanged(pendingAction);
		}

		if (mAdView != null)
			mAdView.c();

		PremiumBilling.getInstance().addStateListener(this);
	}

	/**
	 * A long press on the handwriting button opens the component panel instead of the handwriting
	 * canvas; returning true consumes the press.
	 */
	@OnLongClick({ R.id.action_handwriting })
	public boolean handleLongClick(View view) {
		int id = view.getId();

		switch (id) {
			case R.id.action_handwriting:
				showComponentPanel();
				return true;
		}

		return false;
	}

	public FloatingSearchView getSearchView() {
		return mSearchView;
	}

	/**
	 * Installs a new stroke adapter each time the component panel opens. Its listener is this
	 * fragment, so picking a position lands in onPositionChanged, which reloads the grid for that
	 * stroke count.
	 */
	public void setupStrokeAdapter() {
		ComponentRecyclerAdapter adapter = new ComponentRecyclerAdapter();
		strokeRecycler.setAdapter(adapter);
		adapter.listener = this;
	}

	public void recognizeOnDevice() {
		handWritingView.recognizeAsync();
	}

	/**
	 * Used both through the ButterKnife binding for the handwriting button and through
	 * setOnClickListener for the panel buttons wired in inflateKanjiSearch.
	 */
	@Override
	@OnClick({ R.id.action_handwriting })
	public void onClick(View view) {
		int id = view.getId();

		switch (id) {
			case R.id.action_handwriting:
				showHandwritingPanel();
				break;

			case R.id.expand_collapse_button:
				toggleViewExpansion();
				break;

			// If ink is present, backspace clears it. Otherwise it drops the last character of the
			// query and searches again, so "abc" becomes "ab"; an empty query is left as it is.
			case R.id.hw_backspace_bt:
				if (handWritingView.getStrokeCount() > 0) {
					handWritingView.clearInk();
				} else {
					if (mSearchView.getQuery().length() != 0) {
						mSearchView.setSearchText(mSearchView.getQuery()
								.subSequence(0, mSearchView.getQuery().length() - 1));
						searchFor(mSearchView.getQuery());
					}
				}
				break;

			case R.id.hw_undo_bt:
				handWritingView.undo();
				break;

			case R.id.hw_close:
				hideHandwritingPanel();
				break;
		}
	}

	/**
	 * A failed request falls back to resetHandwritingSuggestions, which asks the handwriting view
	 * to recognize the ink itself.
	 */
	@Override
	public void onFailure(Call<JsonArray> call, Throwable t) {
		resetHandwritingSuggestions();
	}

	/**
	 * The body must be an array whose first element's text contains SUCCESS. The candidates are
	 * read from [1][0][1], and each element's JSON text is stripped of quotes and trimmed, so the
	 * element "x" becomes x and blank entries are dropped. A null body or a shorter array throws,
	 * the exception is logged, and the list stays empty.
	 */
	@Override
	public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
		JsonArray jsonInput = response.body();
		ArrayList<String> results = new ArrayList<>();

		try {
			if (jsonInput.get(0).toString().contains("SUCCESS")) {
				JsonArray characters = jsonInput.get(1).getAsJsonArray().get(0).getAsJsonArray().get(1).getAsJsonArray();
				String candidate;

				for (JsonElement element : characters) {
					candidate = element.toString().replace("\"", "").trim();
					if (!candidate.isEmpty())
						results.add(candidate);
				}
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}

		// Only a non-empty answer cancels the view's own recognition and replaces the suggestions;
		// an empty one leaves the current suggestions on screen.
		if (!results.isEmpty()) {
			handWritingView.cancelRecognition();

			showSearchResults(results.toArray(new String[results.size()]));
		}
	}

	/**
	 * Receives picks from the results adapter, whose listener is this fragment. The trimmed term
	 * is appended to the current text, so a query "ab" plus a pick " c " gives "abc". Ink and
	 * component selections are cleared first.
	 */
	@Override
	public void onQueryChanged(String newQueryTerm) {
		handWritingView.clearInk();

		if (selectedComponentIds != null && !selectedComponentIds.isEmpty()) {
			clearSelectedComponents();
		}

		this.currentQuery = mSearchView.getQuery() + newQueryTerm.trim();
		mSearchView.setSearchText(currentQuery);

		searchFor(this.currentQuery);
	}

	@Override
	public void onDataLoaded() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onMenuOpened() {
		openDrawer();
	}

	/**
	 * With a network connection the ink goes to the delayed remote request; without one only the
	 * handwriting view's own recognition runs.
	 */
	@Override
	public void onInkChanged() {
		if (AppHelper.isNetworkConnected(getActivity())) {
			recognizeHandwriting();
		} else {
			resetHandwritingSuggestions();
		}
	}

	/**
	 * The query and page are stored in AppPreferences, not in the Bundle; onResume reads
	 * current_page back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		AppPreferences.putString("current_query", currentQuery);
		AppPreferences.putInt("current_page", currentPage);
	}

	/**
	 * All setup runs only on the first call, while rootView is still null; later calls return the
	 * cached view with its bindings and listeners in place.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, container, false);
			ButterKnife.bind(this, rootView);

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				rootView.findViewById(R.id.shadowView).setVisibility(View.VISIBLE);
			}

			// True when an ad was dismissed earlier today, and in that case loadAds hides the
			// banner without loading.
			adsDismissed = isAdShownToday();

			setupViewPager();
			setupSearchView();

			// The hosting activity must be a TrackedActivity, or this cast throws. The drawer
			// listener keeps the search bar's menu icon in step with the drawer's state.
			TrackedActivity activity = (TrackedActivity) getActivity();
			drawerLayout = activity.getDrawerLayout();

			if (drawerLayout != null) {
				drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
					@Override
					public void onDrawerOpened(View drawerView) {
						mSearchView.openMenu(true);
					}

					@Override
					public void onDrawerClosed(View drawerView) {
						mSearchView.closeMenu(true);
					}
				});
			}
		}

		return rootView;
	}

	/**
	 * Position 1 focuses the search bar and clears its suggestions, and position 2 applies getData
	 * as the query, which must then be a String. Any other position only clears the pending value.
	 * While detached, the position is kept for onResume.
	 */
	@Override
	public void onIndexChanged(int position) {
		if (isAdded()) {
			switch (position) {
				case 1:
					mSearchView.setSearchFocused(true);
					mSearchView.clearSuggestions();
					break;

				case 2:
					setCurrentQuery((String) getData());
					break;
			}

			pendingAction = -1;
		} else {
			pendingAction = position;
		}
	}

	@Override
	public void onMenuClosed() {
		closeDrawer();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1912 is the code passed by startVoiceSearch and 1913 the one passed by startOcr.
		switch (requestCode) {
			case 1912:
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> queries = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

					// Voice search takes only the first candidate and replaces the query with it,
					// while OCR text is appended to the existing query.
					if (!queries.isEmpty())
						setQueryAndFocus(queries.get(0));
				}
				break;
			case 1913:
				if (resultCode == Activity.RESULT_OK && data != null) {
					String ocrText = data.getStringExtra("ocr_result");
					setQueryAndFocus(mSearchView.getQuery() + ocrText);
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 111 is the code passed by checkCameraPermission; granting it starts OCR at once.
		if (requestCode == 111) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startOcr();
			} else {
				Toast.makeText(getContext(), R.string.camera_request_denied,
						Toast.LENGTH_LONG).show();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * The adapter is created on the first call and reused after that. This needs suggestRecycler,
	 * so the kanji panel must already be inflated.
	 */
	public void showSearchResults(String[] kanjis) {
		if (resultsAdapter == null) {
			resultsAdapter = new AdvancedSearchResultsAdapter(kanjis);
			suggestRecycler.setAdapter(resultsAdapter);
			resultsAdapter.listener = this;
		} else {
			resultsAdapter.setKanjis(kanjis);
		}
	}

	/**
	 * Private functions
	 */
	private void setQueryAndFocus(String query) {
		mSearchView.setSearchFocused(true);
		mSearchView.setSearchText(query);
	}

	private void setCurrentQuery(String query) {
		this.currentQuery = query;
		mSearchView.setSearchText(this.currentQuery);
		searchFor(this.currentQuery);
	}

	/**
	 * Null or empty queries are ignored. Otherwise the text is lowercased, put in NFC form and
	 * stripped of single and double quotes, so "Don't" becomes "dont". Only the current page gets
	 * the query, which is why onPageSelected calls this again.
	 */
	private void searchFor(String query) {
		if (query == null || query.isEmpty()) {
			return;
		}

		String nQuery = Normalizer.normalize(query.toLowerCase(), Normalizer.Form.NFC);
		if (nQuery.contains("\'")) {
			nQuery = nQuery.replace("\'", "");
		}

		if (nQuery.contains("\"")) {
			nQuery = nQuery.replace("\"", "");
		}

		pagerAdapter.setPendingQuery(mViewPager.getCurrentItem(), nQuery);
	}

	/**
	 * Scrolling inside a page hides or shows the handwriting button through HideOnScrollListener.
	 * With more than three pages the tabs switch to scrollable mode.
	 */
	private void setupViewPager() {
		pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(),
				new HideOnScrollListener() {
					@Override
					public void onHide() {
						hideHandwritingButton();
					}

					@Override
					public void onShow() {
						showHandwritingButton();
					}
				});
		mViewPager.setAdapter(pagerAdapter);

		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Recording the page and searching again makes a newly selected tab show results
				// for the same query.
				HomeFragment.this.currentPage = position;

				searchFor(currentQuery);
				showHandwritingButton();
			}
		});

		if (pagerAdapter.getCount() > 3) {
			mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}

		mTabLayout.setupWithViewPager(mViewPager);
	}

	private void setupSearchView() {
		mSearchView.setOnQueryChangeListener(this);
		mSearchView.setOnLeftMenuClickListener(this);
		mSearchView.setOnMenuItemClickListener(this);
		mSearchView.setOnSearchListener(this);
		mSearchView.setOnFocusChangeListener(
				new FloatingSearchView.OnFocusChangeListener() {
					@Override
					public void onFocus() {
						// Focusing the search bar closes the kanji panel.
						hideHandwritingPanel();
					}

					@Override
					public void onFocusCleared() {
					}
				});
	}

	/**
	 * Nothing is loaded when an ad was dismissed today. In the listener, d() shows the banner and
	 * adds its height as bottom margin on the pager, f() hides it and stores today's date under
	 * last_view_ads so isAdShownToday is true until the date changes, and a load failure or any
	 * exception hides the banner.
	 */
	private void loadAds() {
		if (adsDismissed) {
			hideAds();
			return;
		}

		try {
			AdRequest adRequest =
					new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					hideAds();
				}

				@Override
				public void d() {
					// The layout is changed only when the banner is not yet visible, so repeated
					// calls do not apply the margin again.
					if (mAdView.getVisibility() != View.VISIBLE) {
						mAdView.setVisibility(View.VISIBLE);
						ViewGroup.MarginLayoutParams vpLayoutParams =
								(ViewGroup.MarginLayoutParams)
										mViewPager.getLayoutParams();

						// The bottom margin is applied only while attached, because getResources() reads
						// resources. The pager gets the banner's height as margin so the ad does
						// not cover it.
						if (isAdded()) {
							vpLayoutParams.bottomMargin =
									getResources()
											.getDimensionPixelSize(R.dimen.
													banner_ad_height);
						}

						mViewPager.setLayoutParams(vpLayoutParams);
					}
				}

				@Override
				public void f() {
					hideAds();
					adsDismissed = true;

					Calendar c = Calendar.getInstance();
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd", Locale.US);

					AppPreferences.putString("last_view_ads",
							df.format(c.getTime()));
				}
			});
		} catch (Exception e) {
			CrashReporter.logException(e);
			hideAds();
		}
	}

	/**
	 * The slide-up animation is loaded once and cached. The saved expanded size is applied before
	 * the panel becomes visible.
	 */
	private void showKanjiSearch() {
		if (slideUpAnimation == null) {
			slideUpAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_up);
		}

		applyViewExpansion();

		kanjiSearchView.setVisibility(View.VISIBLE);
		kanjiSearchView.startAnimation(slideUpAnimation);

		if (mSearchView.isSearchBarFocused()) {
			mSearchView.clearSearchFocus();
		}
	}

	/**
	 * The order matters: clearSelectedComponents uses selectedComponentIds and componentAdapter,
	 * which setupComponentGrid creates, and the grid in turn needs the views from
	 * inflateKanjiSearch. Each opening starts with a new stroke adapter and no selection.
	 */
	private void showComponentPanel() {
		if (kanjiSearchView == null) {
			inflateKanjiSearch();
		}

		if (componentAdapter == null) {
			setupComponentGrid();
		}

		if (selectedComponentsLayout == null) {
			selectedComponentsLayout = rootView.findViewById(
					R.id.selected_components_layout);
		}

		selectedComponentsLayout.setVisibility(View.VISIBLE);
		componentLayout.setVisibility(View.VISIBLE);
		handwritingLayout.setVisibility(View.GONE);

		setupStrokeAdapter();
		clearSelectedComponents();

		showKanjiSearch();
	}

	private void showHandwritingButton() {
		// Returning early when the button is already visible keeps page changes and scroll events
		// from replaying the show animation.
		if (mHandwritingButton.getVisibility() == View.VISIBLE) {
			return;
		}

		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.scale_show);

		mHandwritingButton.setVisibility(View.VISIBLE);
		mHandwritingButton.startAnimation(animation);
	}

	/**
	 * The chip row is hidden only if the component panel has created it. Loading the recognizer
	 * runs asynchronously, and onDataLoaded hides the progress bar when it is done.
	 */
	private void showHandwritingPanel() {
		if (kanjiSearchView == null) {
			inflateKanjiSearch();
		}

		componentLayout.setVisibility(View.GONE);
		handwritingLayout.setVisibility(View.VISIBLE);

		if (selectedComponentsLayout != null) {
			selectedComponentsLayout.setVisibility(View.GONE);
		}

		handWritingView.loadRecognizerAsync();

		showKanjiSearch();
	}

	/**
	 * The result comes back to onActivityResult with code 1913 and carries its text in the
	 * ocr_result extra.
	 */
	private void startOcr() {
		Intent intent = new Intent(getActivity(),
				OcrActivity.class);

		startActivityForResult(intent,
				1913);
		getActivity().overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

	/**
	 * Asks for Japanese recognition with the web-search language model. If no activity handles the
	 * intent, a dialog offers the store page for a recognizer app.
	 */
	private void startVoiceSearch() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
				Locale.JAPAN.toString());

		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.speech_prompt));

		try {
			startActivityForResult(intent,
					1912);
		} catch (ActivityNotFoundException ex) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

			dialog.setMessage(R.string.install_gg_msg)
					.setPositiveButton(R.string.accept,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									AppHelper.openStoreLink(getActivity(),
											"market://details?id=com.google.android.googlequicksearchbox");
								}
							})
					.setNegativeButton(R.string.deny,
							null).create().show();
		}
	}

	/**
	 * Acts only when the saved flag says expanded; the collapsed state keeps the layout's default
	 * sizes. The height is the banner height (0 when it is hidden) plus the pager height minus
	 * dpToPx(50): with a 150 px banner, a 1200 px pager and dpToPx(50) giving 150, the panel is
	 * 1200 px tall.
	 */
	private void applyViewExpansion() {
		boolean expanded = AppPreferences.getBoolean("view_expanding", false);

		if (expanded) {
			ViewGroup.LayoutParams params = kanjiSearchView.getLayoutParams();
			int adHeight = mAdView.getVisibility() == View.VISIBLE ? mAdView.getHeight() : 0;

			params.height = adHeight + mViewPager.getHeight() - DensityUtils.dpToPx(50);
			kanjiSearchView.setLayoutParams(params);

			expandCollapseButton.setImageResource(R.drawable.ic_arrow_compress);

			ViewGroup.LayoutParams componentParams = componentLayout.getLayoutParams();

			componentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			componentLayout.setLayoutParams(componentParams);
		}
	}

	/**
	 * A ViewStub can be inflated only once, which is why both callers test kanjiSearchView for
	 * null first. The progress bar shows and the canvas stays hidden until the recognizer reports
	 * through onDataLoaded.
	 */
	@SuppressLint("ShowToast")
	private void inflateKanjiSearch() {
		kanjiSearchView = mKanjiSearchViewStub.inflate();

		handwritingLayout = kanjiSearchView.findViewById(R.id.handwriting_layout);
		handWritingView = kanjiSearchView.findViewById(R.id.hw_canvasview);
		suggestRecycler = kanjiSearchView.findViewById(R.id.hw_suggest_rv);
		progressBar = kanjiSearchView.findViewById(R.id.hw_progressbar);
		suggestGrid = kanjiSearchView.findViewById(R.id.cp_suggest_gv);
		strokeRecycler = kanjiSearchView.findViewById(R.id.cp_stroke_rv);
		componentLayout = kanjiSearchView.findViewById(R.id.cp_layout);
		expandCollapseButton = kanjiSearchView.findViewById(
				R.id.expand_collapse_button);

		kanjiSearchView.findViewById(R.id.hw_backspace_bt).setOnClickListener(this);
		kanjiSearchView.findViewById(R.id.hw_undo_bt).setOnClickListener(this);
		kanjiSearchView.findViewById(R.id.hw_close).setOnClickListener(this);
		expandCollapseButton.setOnClickListener(this);

		progressBar.setVisibility(View.VISIBLE);
		handwritingLayout.setVisibility(View.GONE);

		suggestRecycler.setLayoutManager(new
				LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		strokeRecycler.setLayoutManager(new
				LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));

		handWritingView.setInkChangedListener(this);
		handWritingView.setDataLoadedListener(this);
		handWritingView.setResultsListener(new HandWritingView.ResultsListener() {
			@Override
			public void onResults(String[] queries) {
				showSearchResults(queries);
			}
		});
		handWritingView.setMatchAlgorithm(Algorithms.MatchAlgorithm.STRICT);
	}

	/**
	 * The grid starts with the components for stroke count 1. A click flips the cell's check state
	 * and adds or removes both the id and its chip, then runs the search again. The id comes from
	 * ComponentGridAdapter.getItemId, which is the component id.
	 */
	private void setupComponentGrid() {
		selectedComponentIds = new ArrayList<>();

		List<Component> components = loadComponents(1);
		componentAdapter = new ComponentGridAdapter(getContext(), components);

		suggestGrid.setAdapter(componentAdapter);
		suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				CheckableTextView cView = (CheckableTextView) view;
				cView.toggle();

				// Boxing to Integer makes the remove call below match by value rather than
				// treating the id as a list index.
				Integer componentId = (int) id;

				if (selectedComponentIds.contains(componentId)) {
					selectedComponentIds.remove(componentId);
					removeComponentChip(componentId);
				} else {
					selectedComponentIds.add(componentId);
					addComponentChip(cView.getText().toString(), componentId);
				}

				searchSelectedComponents();
			}
		});
	}

	/**
	 * Compares today's date with the stored last_view_ads string, both written in the same
	 * yyyy-MM-dd pattern with Locale.US.
	 */
	private boolean isAdShownToday() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd", Locale.US);

		String today = df.format(c.getTime());
		String lastViewDate = AppPreferences.getString("last_view_ads", "");

		return lastViewDate.equals(today);
	}

	/**
	 * While a download runs it only warns. Otherwise, if the OCR data is found it checks the
	 * camera permission, and if not it offers to download the data.
	 */
	private void startOcrFlow() {
		if (tessDownloader != null && tessDownloader.isRunning()) {
			Toast.makeText(getContext(), R.string.tess_downloading_warn,
					Toast.LENGTH_LONG).show();
		} else {
			if (AppHelper.getInstance(getActivity()).locateTessData()) {
				checkCameraPermission();
			} else {
				showTessDataDownloadDialog();
			}
		}
	}

	private void showTessDataDownloadDialog() {
		new AlertDialog.Builder(getActivity())
				.setMessage(R.string.tess_data_download_prompt)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The files go to external app storage when hasEnoughStorage accepts the
						// given threshold, and to internal storage otherwise. The refresh intent
						// with CLEAR_TOP is handed to the download task together with the host
						// taken from preferences.
						File destination;

						if (AppHelper.hasEnoughStorage(getContext(),
								47000000L)) {
							destination = getContext().getExternalFilesDir(null);
						} else {
							destination = getContext().getFilesDir();
						}

						Context appContext = getActivity().getApplicationContext();
						Intent refresh = new Intent(appContext, MainActivity.class);

						refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						String downloadLink = AppPreferences.getString("download_host",
								"https://downloads.example") + "/file-hosting" +
								"/ocr/tesseract_trained.zip?raw=true";
						tessDownloader = new DictionaryDownloadTask(appContext, downloadLink, destination,
								appContext.getString(R.string.tess_data_download_title),
								appContext.getString(R.string.tess_data_download_completed_info),
								refresh);

						tessDownloader.execute();
					}
				}).create().show();
	}

	/**
	 * Lists are cached in FontHelper.entryCache keyed by stroke count, and the query runs only
	 * when the cache misses. Stroke count 8 is the only one queried with permutation set to true.
	 */
	private List<Component> loadComponents(int strokeCount) {
		List<Component> components = FontHelper.entryCache.get(strokeCount);

		if (components == null) {
			boolean permutation = strokeCount == 8;
			components = KanjiQueries.findComponentsByStrokeCount(strokeCount, permutation);

			FontHelper.entryCache.put(strokeCount, components);
		}

		return components;
	}

	/**
	 * The chip's tag holds the component id so removeComponentChip and its own click handler can
	 * find it. Clicking a chip removes the id and the view, refreshes the grid so its cell loses
	 * the check, and searches again. The chip gets 4 dp side margins and 8 dp padding.
	 */
	private void addComponentChip(String componentText, Integer componentId) {
		TextView view = new TextView(getContext());
		view.setText(componentText);
		view.setTypeface(FontHelper.loadTypeface(getContext()), Typeface.BOLD);
		view.setTextColor(ContextCompat.getColor(getContext(), R.color.kanjiText));
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		view.setTag(componentId);
		view.setBackgroundResource(R.drawable.bg_selected_component);
		view.setGravity(Gravity.CENTER);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer componentId = (Integer) v.getTag();

				selectedComponentIds.remove(componentId);
				selectedComponentsLayout.removeView(v);
				componentAdapter.notifyDataSetChanged();

				searchSelectedComponents();
			}
		});

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = DensityUtils.dpToPx(4);
		params.leftMargin = margin;
		params.rightMargin = margin;

		view.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
		selectedComponentsLayout.addView(view, params);
	}

	/**
	 * Removes only the first chip whose tag equals the id.
	 */
	private void removeComponentChip(Integer componentId) {
		View view;

		for (int i = 0; i < selectedComponentsLayout.getChildCount(); i++) {
			view = selectedComponentsLayout.getChildAt(i);

			if (view.getTag().equals(componentId)) {
				selectedComponentsLayout.removeView(view);
				break;
			}
		}
	}

	/**
	 * With a selection, the kanji returned by findKanjisByRadicalIds are turned into their strings
	 * in the same order. With no selection, the results become a single empty string.
	 */
	private void searchSelectedComponents() {
		if (!selectedComponentIds.isEmpty()) {
			List<Kanji> results = KanjiQueries.findKanjisByRadicalIds(selectedComponentIds);
			String[] kanjiArray = new String[results.size()];

			for (int index = 0; index < kanjiArray.length; index++) {
				kanjiArray[index] = results.get(index).getKanji();
			}

			showSearchResults(kanjiArray);
		} else {
			showSearchResults(new String[]{""});
		}
	}

	/**
	 * Does nothing if the panel was never inflated or is already hidden. When the search view is
	 * activated, the soft keyboard is toggled.
	 */
	private void hideHandwritingPanel() {
		if (kanjiSearchView == null ||
				kanjiSearchView.getVisibility() != View.VISIBLE) {
			return;
		}

		if (slideDownAnimation == null) {
			slideDownAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_down);
		}

		kanjiSearchView.startAnimation(slideDownAnimation);
		kanjiSearchView.setVisibility(View.GONE);

		if (mSearchView.isActivated()) {
			InputMethodManager imm = (InputMethodManager)
					getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * INVISIBLE keeps the button's layout space, so the views around it do not move while it is
	 * hidden.
	 */
	private void hideHandwritingButton() {
		if (mHandwritingButton.getVisibility() != View.VISIBLE) {
			return;
		}

		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.scale_hide);

		mHandwritingButton.startAnimation(animation);
		mHandwritingButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides the banner and sets the pager's bottom margin back to 0, undoing what d() added; it
	 * needs the fragment to be added.
	 */
	private void hideAds() {
		if (!isAdded()) {
			return;
		}

		mAdView.setVisibility(View.GONE);

		ViewGroup.MarginLayoutParams layoutParams =
				(ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();

		layoutParams.bottomMargin = 0;
		mViewPager.setLayoutParams(layoutParams);
	}

	private void closeDrawer() {
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		}
	}

	private void openDrawer() {
		if (!drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.openDrawer(Gravity.START);
		}
	}

	/**
	 * Without the permission, the request's answer arrives in onRequestPermissionsResult with code
	 * 111, which starts OCR only if it was granted.
	 */
	private void checkCameraPermission() {
		if (ContextCompat.checkSelfPermission(getContext(),
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			startOcr();
		} else {
			requestPermissions(new String[]{Manifest.permission.CAMERA},
					111);
		}
	}

	/**
	 * Reads the saved flag, applies the opposite state and stores the negated flag. Collapsing
	 * uses wrap-content and the component_view_height dimension; expanding uses the same height
	 * formula as applyViewExpansion.
	 */
	private void toggleViewExpansion() {
		boolean expanded = AppPreferences.getBoolean("view_expanding", false);

		ViewGroup.LayoutParams params = kanjiSearchView.getLayoutParams();
		ViewGroup.LayoutParams componentParams = componentLayout.getLayoutParams();

		if (expanded) {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			kanjiSearchView.setLayoutParams(params);

			componentParams.height = getResources()
					.getDimensionPixelSize(R.dimen.component_view_height);
			componentLayout.setLayoutParams(componentParams);

			expandCollapseButton.setImageResource(R.drawable.ic_arrow_expand);
		} else {
			int adHeight = mAdView.getVisibility() == View.VISIBLE ? mAdView.getHeight() : 0;

			params.height = adHeight + mViewPager.getHeight() - DensityUtils.dpToPx(50);
			kanjiSearchView.setLayoutParams(params);

			componentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			expandCollapseButton.setImageResource(R.drawable.ic_arrow_compress);
		}

		AppPreferences.putBoolean("view_expanding", !expanded);
	}

	/**
	 * notifyDataSetChanged makes getView recompute the check marks from the now empty list.
	 */
	private void clearSelectedComponents() {
		selectedComponentIds.clear();
		selectedComponentsLayout.removeAllViews();
		componentAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the request from the ink and the canvas size, and stores the stroke count as its
	 * index (0 when there is no ink). On-device recognition runs right away, and any earlier
	 * delayed task is cancelled.
	 */
	private void recognizeHandwriting() {
		final ProgressState progress = new ProgressState();
		StepGroup group = new StepGroup();
		ArrayList<ArrayList<ArrayList<Integer>>> ink = handWritingView.getInk();

		group.applyGroups(ink);

		StepCounter step = new StepCounter();
		step.setWidth(handWritingView.getWidth());
		step.setHeight(handWritingView.getHeight());

		group.applyStep(step);

		ArrayList<StepGroup> steps = new ArrayList<>();
		steps.add(group);

		progress.updateEntries(steps);

		progress.setIndex(ink != null ? ink.size() : 0);

		resetHandwritingSuggestions();

		/*
		* Schedule a delay request to get the handwriting input results
		* When user could have completed drawing the character
		*/

		if (recognitionTask != null)
			recognitionTask.cancel(true);

		recognitionTask = new BackgroundTask() {
			@Override
			protected void runInBackground() {
				try {
					// cancel(true) interrupts this sleep, and the task then returns without
					// sending anything.
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					return;
				}

				if (progress.getIndex() == latestRequestId) {
					if (handwritingApi == null) {
						String baseUrl = "https://inputtools.google.com";

						Retrofit retrofit = new Retrofit.Builder()
								.baseUrl(baseUrl)
								.addConverterFactory(GsonConverterFactory.create())
								.build();

						handwritingApi = retrofit.create(RetrofitAPI.class);
					}

					// The answer arrives asynchronously in onResponse or onFailure on this
					// fragment.
					Call<JsonArray> call = handwritingApi.sendHandwritingInput(progress);
					call.enqueue(HomeFragment.this);
				}
			}
		};

		recognitionTask.execute();
	}

	private void resetHandwritingSuggestions() {
		recognizeOnDevice();
	}

	@Override
	public void onActionMenuItemSelected(MenuItem item) {
		// OCR, the component panel and voice search are reached from the search bar's action menu.
		switch (item.getItemId()) {
			case R.id.menu_ocr:
				startOcrFlow();
				break;

			case R.id.menu_component:
				showComponentPanel();
				break;

			case R.id.menu_tts:
				mSearchView.setSearchFocused(true);
				startVoiceSearch();
				break;
		}
	}

	@Override
	public void onSearchTextChanged(String queryTitle, String cleanedQuery) {
		this.currentQuery = cleanedQuery.trim();

		searchFor(currentQuery);
	}

	@Override
	public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
	}

	@Override
	public void onSearchAction(String query) {
	}

	/**
	 * The stroke adapter's position is used directly as the stroke count. componentAdapter exists
	 * here because the stroke adapter is installed only after showComponentPanel has set up the
	 * grid.
	 */
	@Override
	public void onPositionChanged(int position) {
		List<Component> components = loadComponents(position);
		componentAdapter.setComponents(components);
	}

	@Override
	public void onStateChanged(final PremiumBilling.PurchaseState purchaseState) {
		// A purchased or pending purchase hides ads; any other state loads them, subject to
		// today's dismissal.
		if (purchaseState == PremiumBilling.PurchaseState.PURCHASED ||
				purchaseState == PremiumBilling.PurchaseState.PENDING) {
			hideAds();
		} else {
			loadAds();
		}
	}

	/**
	 * Serves its own components list rather than ArrayAdapter's internal one, so setComponents
	 * swaps the data. Check states are read from the enclosing fragment's selectedComponentIds,
	 * and item ids are component ids.
	 */
	private class ComponentGridAdapter extends ArrayAdapter<Component> {
		private LayoutInflater inflater = null;
		private List<Component> components;
		private Typeface typeface;

		ComponentGridAdapter(Context context, List<Component> components) {
			// The superclass gets the application context, while cells are inflated with the
			// context passed in.
			super(getActivity().getApplicationContext(),
					0, components);

			this.components = components;
			this.inflater = (LayoutInflater) context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.typeface = FontHelper.loadTypeface(getContext());
		}

		void setComponents(List<Component> components) {
			this.components = components;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return components.size();
		}

		@Override
		public long getItemId(int position) {
			return components.get(position).getId();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_grid_component,
						null);

				TextView textView = (TextView) convertView;
				textView.setTypeface(typeface);
			}

			CheckableTextView checkableTextView = (CheckableTextView) convertView;
			checkableTextView.setChecked(selectedComponentIds
					.contains(components.get(position).getId()));

			checkableTextView.setText(components.get(position).getRadical());

			return convertView;
		}
	}
}
