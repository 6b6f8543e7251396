/*
 * Shows the images of a folder in two full-screen views stacked in the content area: a thumbnail
 * grid and a paging viewer. Both are backed by the same files list, so a grid position and a pager
 * page index name the same file. Tapping a thumbnail fades in the pager at that position, and back
 * returns to the grid. Whether the pager is showing is kept in the saved state. The options menu
 * and dialog results act on the pager's current file, and each image is loaded through a shared
 * ImageLoader with a callback that hides its progress bar.
 */
package com.calrizo.rootapp.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.communication.Communication;
import com.calrizo.communication.FolderFilesLoader;
import com.calrizo.objects.File;
import com.openaccess.R;

import f.b_2;

import java.util.ArrayList;
import java.util.List;

import la.ThemeUtils;

import n8.BaseDialog;

import o8.EventTracker;
import o8.TrackedEvent;

import p8.ImageLoader;

import qb.FileActionHelper;

import rd.PagerFadeInListener;

import y9.DeleteFilesDialog;

import za.FileAction;

public class SlideshowActivity extends b_2 implements BaseDialog.ResultListener {
  public TextView titleView;
  public TextView subtitleView;
  public GridView gridView;
  public ViewPager pager;
  /**
   * Read from the intent. Its display name is the title in grid mode, and it is the argument given
   * to the folder loader.
   */
  public File intentFile;
  /**
   * Indexed alike by thumbAdapter, pagerAdapter, the menu handlers and the page-change handler.
   */
  public List<File> files = new ArrayList<>();
  /**
   * Passed to every ImageLoader.load call for both thumbnails and pages.
   */
  public String sharerSubdomain;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must be present in the intent, since setTitle below and showGrid both call getDisplayName on
    // it.
    intentFile = (File) getIntent().getSerializableExtra("com.calrizo.CalrizoIntent.EXTRA_FILE");
    sharerSubdomain = getIntent().getStringExtra("com.calrizo.CalrizoIntent.EXTRA_SHARER_SUBDOMAIN");

    TextView title;

    final f.a_2 actionBar = u();
    // The custom view must contain title and subtitle TextViews, which onTitleChanged and
    // setSubtitle later write to.
    View customView = actionBar.d();
    title = (TextView) customView.findViewById(R.id.title);
    titleView = title;

    title = (TextView) customView.findViewById(R.id.subtitle);
    subtitleView = title;


    // create image grid
    GridView grid = (GridView) getLayoutInflater().inflate(R.layout.slideshow_grid, null);
    gridView = grid;
    grid.setAdapter(thumbAdapter);
    grid.setOnItemClickListener(gridItemClickListener);
    addContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // create pager
    ViewPager pageIt = (ViewPager) getLayoutInflater().inflate(R.layout.slideshow_pager, null);
    pager = pageIt;
    pageIt.setAdapter(pagerAdapter);
    pageIt.setOnPageChangeListener(pageChangeListener);
    addContentView(pageIt, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // A fresh start shows only the grid. A restore reapplies the saved flag to both views so that
    // exactly one is visible.
    if (savedInstanceState == null)
      pageIt.setVisibility(View.GONE);
    else {
      boolean visible = savedInstanceState.getBoolean("pagerVisible");
      pageIt.setVisibility(visible ? View.VISIBLE : View.GONE);
      gridView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    // In pager mode the page-change handler sets the title from the current file instead.
    if (pageIt.getVisibility() == View.GONE) {
      setTitle(intentFile.getDisplayName());
    }

    // Loader id 1 is built from intentFile by loaderCallbacks. initLoader reuses an existing
    // loader with that id after a configuration change.
    LoaderManager manager = LoaderManager.getInstance(this);
    LoaderManager.LoaderCallbacks<File[]> list = loaderCallbacks;
    manager.initLoader(1, null, list);
    Communication.attachActivity(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.slideshow, menu);
    ThemeUtils.tintMenu(this, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Without an entry at the pager's current item there is no file to act on.
    if (pager.getCurrentItem() >= files.size())
      return super.onOptionsItemSelected(item);
    File file = files.get(pager.getCurrentItem());
    FileEntity selectedFile = new FileEntity();
    selectedFile.fromFile(file);

    int i = item.getItemId();
    if (i == R.id.download) {
      FileActionHelper.requestAction(SlideshowActivity.this, FileAction.FILE_DOWNLOAD, new FileEntity[]{selectedFile});
    } else if (i == R.id.share) {
      FileActionHelper.requestAction(SlideshowActivity.this, FileAction.SHARE_FILE, new FileEntity[]{selectedFile});
    } else if (i == R.id.delete) {
      DeleteFilesDialog dialog = new DeleteFilesDialog();
      dialog.files = new FileEntity[]{selectedFile};
      // Request code 3 matches the check in onDialogResult that finishes the "Delete" event
      // started on the next line.
      dialog.showForResult(p(), 3);
      EventTracker.start(TrackedEvent.create("Delete", null));
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Returning false keeps the menu hidden while the grid is showing.
    if (pager.getVisibility() != View.VISIBLE)
      return false;

    if (pager.getCurrentItem() < files.size()) {
      File selectedFile = files.get(pager.getCurrentItem());
      // Delete is offered only when the current file reports canModify.
      menu.findItem(R.id.delete).setVisible(selectedFile.canModify());
    }
    return true;
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // When the restored pager is on page 0, the page-change handler is run directly so the title
    // and subtitle reflect that file.
    if (pager.getVisibility() == View.VISIBLE) {
      if (pager.getCurrentItem() == 0)
        pageChangeListener.b(pager.getCurrentItem());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back in onCreate to choose between the grid and the pager.
    outState.putBoolean("pagerVisible", pager.getVisibility() == View.VISIBLE);
  }

  @Override
  public void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    // setTitle calls arrive here, so the custom title view always mirrors the activity title.
    titleView.setText(title);
  }

  @Override
  public void onBackPressed() {
    // In pager mode, back returns to the grid instead of finishing the activity.
    if (pager.getVisibility() == View.VISIBLE)
      showGrid();
    else
      super.onBackPressed();
  }

  @Override
  public void onDialogResult(int requestCode, int resultCode, Object data) {
    // 990: download request, 993: share request
    if ((requestCode == 990 || requestCode == 993) && resultCode == RESULT_OK && data != null && data instanceof Object[]) {
      FileEntity[] selectedFiles = (FileEntity[]) data;
      FileActionHelper.performAction(requestCode, selectedFiles, p(), null);

      // Only the first selected file gets the follow-up handling, and the length check protects an
      // empty array.
      if (selectedFiles.length != 0) {
        FileActionHelper.handleFirstFile(requestCode, selectedFiles[0], null);
      }
    }

    // 3: delete dialog
    if (requestCode == 3) {
      EventTracker.finish(TrackedEvent.create("Delete", null));
    }
  }

  public LoaderManager.LoaderCallbacks<File[]> loaderCallbacks = new LoaderManager.LoaderCallbacks<File[]>() {
    @Override
    public Loader<File[]> onCreateLoader(int id, Bundle args) {
      // Loads the contents of the folder given by intentFile.
      return new FolderFilesLoader(SlideshowActivity.this, intentFile);
    }

    @Override
    public void onLoadFinished(Loader<File[]> loader, File[] data) {
    }

    @Override
    public void onLoaderReset(Loader<File[]> loader) {
    }
  };
  /**
   * One cell per file, with the position used as the item id.
   */
  public BaseAdapter thumbAdapter = new BaseAdapter() {
    public int getCount() {
      return files.size();
    }

    public Object getItem(int position) {
      return files.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

      View view = convertView;
      // A recycled convertView is reused, so every field below is reset for the new file.
      if (view == null)
        view = getLayoutInflater().inflate(R.layout.slideshow_thumb, parent, false);

      File refGalleryFile = files.get(position);
      ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
      ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.imageViewProgressBar);

      // The image is cleared and the progress bar shown before loading, so a recycled cell never
      // shows the previous file's image while the new one loads.
      imageView.setTag(refGalleryFile.getId());
      imageView.setImageDrawable(null);
      imageView.setScaleType(ImageView.ScaleType.CENTER);

      progressBar.setVisibility(View.VISIBLE);

      // The shared loader is created on first use with the application context. pagerAdapter
      // repeats the same check.
      if (ImageLoader.instance == null)
        ImageLoader.instance = new ImageLoader(SlideshowActivity.this.getApplicationContext());
      ImageLoader loader = ImageLoader.instance;
      loader.load(imageView, refGalleryFile, 2, sharerSubdomain, new SlideshowThumbCallback(progressBar));

      return view;
    }
  };
  /**
   * Shows the pager with a fade-in and jumps to the tapped file without smooth scrolling.
   */
  public AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      pager.setVisibility(View.VISIBLE);
      final Animation fadeIn = AnimationUtils.loadAnimation(SlideshowActivity.this, android.R.anim.fade_in);
      fadeIn.setAnimationListener(new PagerFadeInListener(SlideshowActivity.this));
      pager.startAnimation(fadeIn);

      // Selecting the page that is already current raises no page change, so the title handler is
      // called directly. For example, tapping cell 0 on first open still sets the title to file 0.
      if (position == pager.getCurrentItem())
        pageChangeListener.b(position);
      pager.setCurrentItem(position, false);

      File refFile = position >= 0 ? files.get(position) : null;

      s();
    }
  };
  public View.OnClickListener imageClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      f.a_2 actionBar = u();
      if (actionBar.i())
        actionBar.g();
      else
        actionBar.A();
    }
  };
  /**
   * Each page view is tagged with its File, and that same File object is returned as the page key.
   */
  public f2.a_2 pagerAdapter = new f2.a_2() {
    public int b() {
      return files.size();
    }

    public Object d(final ViewGroup collection, int position) {
      View view = getLayoutInflater().inflate(R.layout.slideshow_image, collection, false);
      view.setOnClickListener(imageClickListener);

      ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
      ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.imageViewProgressBar);

      File afile = files.get(position);

      if (ImageLoader.instance == null)
        ImageLoader.instance = new ImageLoader(SlideshowActivity.this.getApplicationContext());
      ImageLoader loader = ImageLoader.instance;
      loader.load(imageView, afile, 3, sharerSubdomain, new SlideshowPageCallback(progressBar));

      view.setTag(afile);
      collection.addView(view);

      return afile;
    }

    public void a(ViewGroup container, Object object) {
      // Finds the page view to remove by the File tag set when the page was created.
      container.removeView(container.findViewWithTag((File) object));
    }

    public boolean e(View view, Object object) {
      // A reference comparison is enough, because the key returned when the page was created is
      // the same object as the view's tag.
      return view.getTag() == object;
    }

    public int c(Object object) {
      // Pages follow their file's new index when the list changes.
      int index = files.indexOf((File) object);
      // -2 when the file is no longer in the list
      return index < 0 ? -2 : index;
    }
  };
  public ViewPager.l_2 pageChangeListener = new ViewPager.l_2() {
    // Ignored while the grid shows or when the position is past the list. Otherwise it sets the
    // title to the file name and the subtitle to a one-based position. For example, page 0 of 12
    // files formats 1 and 12 into slideshow_position.
    public void b(int position) {
      if (pager.getVisibility() != View.VISIBLE)
        return;

      if (position >= files.size())
        return;

      File refFile = files.get(position);
      setTitle(refFile.getDisplayName());
      setSubtitle(String.format(getString(R.string.slideshow_position), position + 1, files.size()));

      File file = position >= 0 ? files.get(position) : null;
    }
  };

  public void setSubtitle(String subtitle) {
    subtitleView.setText(subtitle);
  }

  /**
   * Reverses the grid click: the pager fades out, the title returns to the folder name, and the
   * subtitle shows the file count through n_images.
   */
  public void showGrid() {
    gridView.setVisibility(View.VISIBLE);
    pager.setVisibility(View.GONE);
    final Animation fadeOut = AnimationUtils.loadAnimation(SlideshowActivity.this, android.R.anim.fade_out);
    pager.startAnimation(fadeOut);
    s();
    u().A();
    setTitle(intentFile.getDisplayName());
    setSubtitle(String.format(getString(R.string.n_images), files.size()));
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
