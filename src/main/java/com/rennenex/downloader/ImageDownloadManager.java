/*
 * Loads images through a disk cache that keeps one file per URL, named by the URL's MD5, under
 * either a magazine/episode folder or an icon folder. An ImageCacheFetcher checks that file on a
 * pool thread and hands the bitmap to the caller's Target; on a miss it queues an ImageDownloader
 * instead. downloadNext starts the most recently queued downloader, and only when none is active,
 * so one HTTP transfer runs at a time. When a downloader ends, removeDownloader drops every queued
 * entry for its URL, starts the next one and decodes the saved file once for all of those targets.
 */
package com.rennenex.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ImageDownloadManager {

  /**
   * The log tag is the inner downloader class's simple name, "ImageDownloader", not this class's
   * name.
   */
  private static final String TAG = ImageDownloader.class.getSimpleName();
  private static final int BUFFER_BYTE = 8192;
  private static final String CACHE_DIRECTORY = "/cache";
  /**
   * Downloaders that have been started; downloadNext only starts one while this is empty, so it
   * holds at most one.
   */
  private List<ImageDownloader> mActiveDownloaders;
  /**
   * Queued downloaders, including the running one, which downloadNext leaves here so that
   * removeDownloader can later find it by URL and notify its target.
   */
  private List<ImageDownloader> mDownloaders;
  private Context mContext;

  private static ImageDownloadManager m_ImageDownloadManager = null;

  /**
   * Makes sure the cache root exists so that cachesList and totalCacheSize have a directory to
   * list.
   */
  public ImageDownloadManager(Context context) {
    File cacheDirectory = new File(getCacheDirectory(context));
    cacheDirectory.mkdirs();
    File storeDirectory = new File(getCacheDirectory(context));
    storeDirectory.mkdirs();
    mActiveDownloaders = new ArrayList<ImageDownloader>();
    mDownloaders = new ArrayList<ImageDownloader>();
    mContext = context;
  }

  /** キャッシュディレクトリの取得 */
  private static String getCacheDirectory(Context context) {
    return context.getCacheDir() + CACHE_DIRECTORY;
  }

  /**
   * The instance is built once, from the first given context's application context; later calls
   * ignore their context.
   */
  public static ImageDownloadManager with(Context context) {
    if (m_ImageDownloadManager == null) {
      m_ImageDownloadManager = new ImageDownloadManager(
          context.getApplicationContext());
    }
    return m_ImageDownloadManager;
  }

  /** ページの画像のダウンロード */
  public static void synchronousPageDownload(Context context, String url, int magazineID,
      int episodeID) {
    // Runs the HTTP transfer on the calling thread and returns only when it ends; an already
    // cached file skips the network entirely.
    File file = fileForURL(url, getCacheDirectory(context), magazineID, episodeID);
    if (file != null && !file.exists()) {
      download(url, file);
    }
  }
  
  /**
   * Unlike downloadPageImageImpl, this always submits a fetcher, so a cached page still reaches
   * the target through onFinish; width and height of 0 mean a full-size decode.
   */
  public void downloadPageImage(String url, int magazineID, int episodeID, Target target) {
    File file = fileForURL(url, getCacheDirectory(mContext), magazineID, episodeID);
    ImageCacheFetcher cacheFetcher = new ImageCacheFetcher(url, target, file, 0, 0);
    addFetcher(cacheFetcher);
  }

  /**
   * 画像URLからダウンロードを行う
   * 
   * @param url
   *          画像URL
   */
  private void downloadPageImageImpl(String url, int magazineID, int episodeID) {
    // Pages already on disk are skipped, and the Target given to the fetcher ignores every
    // callback, so this only fills the cache.
    File file = fileForURL(url, getCacheDirectory(mContext), magazineID, episodeID);
    if (!file.exists()) {
      ImageCacheFetcher cacheFetcher = new ImageCacheFetcher(url, new Target() {
        @Override
        public void onPrepare(String url) {}
        @Override
        public void onFinish(Bitmap bitmap, String url) {}
        @Override
        public void onError(int errorCode) {}
      }, file, 0, 0);
      addFetcher(cacheFetcher);
    }
  }

  /**
   * ページ順にダウンロードを行う
   * 
   * @param urlList
   *          画像URL一覧
   */
  public void downloadPageImages(List<String> urlList, int magazineID, int episodeID) {
    if (urlList == null || urlList.size() == 0) {
      return;
    }

    // downloadNext takes the last queued entry first, so the list is reversed to start with the
    // earliest page; this ordering holds only when the fetchers finish in submission order. Both
    // branches change the caller's list in place, and remove(0) requires a mutable list.
    if (mActiveDownloaders.size() > 0) {
      Collections.reverse(urlList);
      for (String url : urlList) {
        downloadPageImageImpl(url, magazineID, episodeID);
      }
    } else {
      // With nothing active, the first page is submitted alone so its downloader can start at
      // once; the rest are then reversed. Example: [p1, p2, p3, p4] submits p1, then p4, p3, p2,
      // so after p1 the last added, p2, runs next, then p3, then p4.
      String firstUrl = urlList.get(0);
      downloadPageImageImpl(firstUrl, magazineID, episodeID);
      urlList.remove(0);

      Collections.reverse(urlList);
      for (String url : urlList) {
        downloadPageImageImpl(url, magazineID, episodeID);
      }
    }
  }

  /**
   * 画像URLから画像のダウンロードを行う
   * 
   * @param url
   *          画像URL
   * @param target
   *          ダウンロード実行が完了した際のコールバックを登録するクラス
   */
  public void download(String url, int width, int height, Target target) {
    // Icons go in a shared "icon" folder, with no magazine or episode level, and are decoded down
    // toward width by height.
    File file = fileForURL(url, getCacheDirectory(mContext));
    ImageCacheFetcher cacheFetcher = new ImageCacheFetcher(url, target, file, width, height);
    addFetcher(cacheFetcher);
  }

  /**
   * ダウンロードしたデータのキャッシュのリスト
   * 
   * @return
   */
  public List<CacheInfo> cachesList() {
    List<CacheInfo> cacheInfos = new ArrayList<CacheInfo>();

    String cacheDirectory = getCacheDirectory(mContext);
    File cacheDir = new File(cacheDirectory);

    // listFiles returns null when the cache root is missing or unreadable, which yields an empty
    // list.
    File[] listFiles = cacheDir.listFiles();
    if (listFiles == null) {
      return cacheInfos;
    }

    for (File file : listFiles) {
      CacheInfo info = new CacheInfo();
      // Sizes use decimal megabytes: 2,500,000 bytes become 2.5.
      info.sizeMB = Util.getDirectorySize(file) / (1000f * 1000f);
      info.path = file.getPath();
      String name = file.getName();
      // The "icon" folder is reported as magazine 0; any other top-level name must parse as an
      // integer, or Integer.valueOf throws NumberFormatException.
      if ("icon".equals(name)) {
        info.magazineId = 0;
      } else {
        info.magazineId = Integer.valueOf(name);
      }
      cacheInfos.add(info);
    }

    return cacheInfos;
  }

  /**
   * Returns the sum in bytes of every top-level entry under the cache root, or 0 when it cannot be
   * listed.
   */
  public long totalCacheSize() {
    long cacheSize = 0;
    String cacheDirectory = getCacheDirectory(mContext);
    File cacheDir = new File(cacheDirectory);

    File[] listFiles = cacheDir.listFiles();
    if (listFiles == null) {
      return cacheSize;
    }

    Logger.d(TAG, "start");

    for (File file : listFiles) {
      cacheSize += Util.getDirectorySize(file);
    }

    Logger.d(TAG, "end");
    return cacheSize;
  }

  /**
   * キャッシュ削除
   * 
   * @param cacheInfos
   */
  public void deleteCaches(List<CacheInfo> cacheInfos) {
    for (CacheInfo cacheInfo : cacheInfos) {
      deleteCache(cacheInfo);
    }
  }

  public void deleteCache(CacheInfo cacheInfo) {
    File cacheFile = new File(cacheInfo.path);
    Util.deleteFile(cacheFile);
  }

  // ///////////////////////////////////////////////////////////////////////////////////
  // DownloadManager内部処理
  // ///////////////////////////////////////////////////////////////////////////////////

  /**
   * AsyncTaskファクトリ Image取得を開始する
   * 
   * @param cacheFetcher
   */
  private void addFetcher(ImageCacheFetcher cacheFetcher) {
    // The thread pool lets several fetchers read the disk in parallel; downloads run on the same
    // pool but downloadNext limits them to one at a time.
    cacheFetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private void downloadNext() {
    // The started downloader stays in mDownloaders, so this active check is what stops it from
    // being executed a second time.
    if (mDownloaders.size() == 0 || mActiveDownloaders.size() > 0) {
      // ダウンロードがない/ダウンロード中の場合は処理を行わない
      return;
    }

    // 最後に登録されたダウンローダーを利用する
    ImageDownloader downloader = mDownloaders.get(mDownloaders.size() - 1);
    downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    mActiveDownloaders.add(downloader);
  }

  /** ImageDownloaderのDownloaderにタスクを登録する */
  private void addDownloader(ImageDownloader downloader) {
    // すでに登録済みのダウンローダーがあればそちらを削除する
    Iterator<ImageDownloader> it = mDownloaders.iterator();
    while (it.hasNext()) {
      ImageDownloader downloadTask = (ImageDownloader) it.next();
      // Targets are compared by identity, so a Target reused for a new URL drops its older queued
      // request and gets only the newest one.
      if (downloadTask.getTarget() == downloader.getTarget()) {
        it.remove();
      }
    }

    mDownloaders.add(downloader);
    downloadNext();
  }

  /** ImageDownloaderを着手済みDownloaderから取り外す */
  private void removeDownloader(ImageDownloader downloader) {
    // Removing it from the active list first lets the downloadNext call below start another
    // download.
    mActiveDownloaders.remove(downloader);

    // ダウンローダーと同じURLを持つダウンローダーを未着手Downloaderから削除する
    // 同じURLのダウンローダーがいた場合に重複ダウンロードを防ぐ
    String imageUrl = downloader.getUrl();
    List<Target> targets = new ArrayList<Target>();
    Iterator<ImageDownloader> it = mDownloaders.iterator();
    while (it.hasNext()) {
      ImageDownloader downloadTask = (ImageDownloader) it.next();
      final String url = downloadTask.getUrl();
      // This also matches the finished downloader itself, which was never removed from
      // mDownloaders, so its own target is notified here too. It must leave the queue before
      // downloadNext, because an AsyncTask that has already run cannot be executed again.
      if (url.equals(imageUrl)) {
        // 同じURLがあった場合は未着手Downloaderから削除し、アクションを追加する
        targets.add(downloadTask.getTarget());

        it.remove();
      }
    }

    // 次のダウンロードを実行させる
    downloadNext();
    // 同じURLのダウンローダーのアクションを実行する
    if (targets.size() > 0) {
      // The file is decoded once and the same Bitmap goes to every waiting target at the finished
      // downloader's size; a missing or undecodable file gives each of them onError(-1).
      Bitmap bitmap = read(downloader.getFile(), downloader.getWidth(), downloader.getHeight());
      for (Target target : targets) {
        if (bitmap != null) {
          target.onFinish(bitmap, imageUrl);
        } else {
          target.onError(-1);
        }
      }
    }
  }

  /**
   * AsyncTask Image取得時のコールバックインターフェース
   */
  public interface Target {
    public void onPrepare(String url);
    public void onFinish(Bitmap bitmap, String url);
    public void onError(int errorCode);
  }

  /**
   * AsyncTask キャッシュ取得する
   */
  private class ImageCacheFetcher extends AsyncTask<Void, Void, Bitmap> {
    private String mUrl;
    private ImageDownloadManager.Target mTarget;
    private File mFile;
    private int mWidth;
    private int mHeight;

    public ImageCacheFetcher(String url, ImageDownloadManager.Target target, File file, int width,
        int height) {
      mUrl = url;
      mTarget = target;
      mFile = file;
      mWidth = width;
      mHeight = height;
    }

    public Target getTarget() {
      return mTarget;
    }

    public String getUrl() {
      return mUrl;
    }

    public File getFile() {
      return mFile;
    }

    public int getWidth() {
      return mWidth;
    }

    public int getHeight() {
      return mHeight;
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // AsyncTask
    // ///////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onPreExecute() {
      // onPrepare runs before any disk access, on the thread that executed the task.
      mTarget.onPrepare(mUrl);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {

      // キャッシュから画像を取得する
      Bitmap bitmap;
      if (!mFile.exists()) {
        bitmap = null;
      } else {
        // A file that exists but fails to decode, for example a truncated one, is deleted so the
        // downloader writes it again instead of skipping it.
        bitmap = read(mFile, mWidth, mHeight);
        if (bitmap == null) {
          // おかしなデータの場合は削除して最初の段階からやり直す
          Util.deleteFile(mFile);
          bitmap = null;
        }
      }
      return bitmap;
    }

    @Override
    protected void onProgressUpdate(Void... values) {

    }

    @Override
    protected void onPostExecute(Bitmap result) {
      if (result != null) {
        // bitmapがある場合は、取得完了
        mTarget.onFinish(result, mUrl);
      } else {
        // なければダウンロードマネージャーに登録し、ダウンロード開始処理を行う
        ImageDownloader downloadTask = new ImageDownloader(mUrl, mTarget, mFile, mWidth, mHeight);
        // マネージャーのリストに登録
        addDownloader(downloadTask);
      }
    }

    @Override
    protected void onCancelled() {

    }

  }

  /**
   * AsyncTask 画像のダウンロードを行う
   */
  private class ImageDownloader extends AsyncTask<Void, Void, Void> {
    private String mUrl;
    private Target mTarget;
    private File mFile;
    private int mWidth;
    private int mHeight;

    public ImageDownloader(String url, Target target, File file, int width, int height) {
      mUrl = url;
      mTarget = target;
      mFile = file;
      mWidth = width;
      mHeight = height;
    }

    public Target getTarget() {
      return mTarget;
    }

    public String getUrl() {
      return mUrl;
    }

    public File getFile() {
      return mFile;
    }

    public int getWidth() {
      return mWidth;
    }

    public int getHeight() {
      return mHeight;
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // AsyncTask
    // ///////////////////////////////////////////////////////////////////////////////
    @Override
    protected Void doInBackground(Void... params) {

      // 途中でキャッシュ削除されてしまう等の理由で取得できない場合はもう一度ダウンロードを行う
      if (!mFile.exists() || !mFile.canRead()) {
        // download swallows its errors, so a second attempt runs only when the first left no
        // readable file; a file already saved by an earlier downloader for the same URL skips the
        // network.
        download(mUrl, mFile);
        if (!mFile.exists() || !mFile.canRead()) {
          download(mUrl, mFile);
        }
      }

      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      // 登録したリストから自分を取り外す
      removeDownloader(this);
    }

    /**
     * A cancelled downloader also leaves the lists, so the queue keeps advancing.
     */
    @Override
    protected void onCancelled() {
      // 登録したリストから自分を取り外す
      removeDownloader(this);
    }

  }

  // ///////////////////////////////////////////////////////////////////////////////////
  // ユーティリティ
  // ///////////////////////////////////////////////////////////////////////////////////

  /**
   * キャッシュのPATHを取得する
   * 
   * @param url
   *          画像URL
   * @return File ファイルクラス
   */
  private static File fileForURL(String url, String cacheDirectory, int magazineID, int episodeID) {
    // Example: a URL in magazine 12, episode 3 maps to <cache>/12/3/<md5 of the URL>, so the same
    // URL always reuses the same file.
    String key = Util.md5(url);
    return new File(cacheDirectory + File.separator + magazineID + File.separator + episodeID, key);
  }

  private static File fileForURL(String url, String cacheDirectory) {
    String key = Util.md5(url);
    return new File(cacheDirectory + File.separator + "icon", key);
  }

  /** FileからBitmapを取得する */
  private static Bitmap read(File source, int width, int height) {
    Bitmap bitmap = null;

    InputStream is;
    try {
      is = new BufferedInputStream(new FileInputStream(source));
    } catch (FileNotFoundException e) {
      return bitmap;
    }

    // The bounds pass consumes this stream, so it is closed and the decode below opens the file
    // again.
    int sample = calculateSampleSize(is, width, height);

    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inSampleSize = sample;
    // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, which halves the memory and drops
    // alpha.
    opt.inPreferredConfig = Bitmap.Config.RGB_565;

    Util.closeQuietly(is);

    try {
      bitmap = decodeFile(source.getPath(), opt);
    } catch (OutOfMemoryError e) {
      // After an OutOfMemoryError the decode is tried once more after a collection; a second
      // failure leaves the result null.
      System.gc();
      try {
        bitmap = decodeFile(source.getPath(), opt);
      } catch (OutOfMemoryError e2) {

      }

    }

    return bitmap;
  }

  /** ファイルからBitmapを取得する */
  private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
    Bitmap bm = null;
    InputStream stream = null;
    try {
      stream = new FileInputStream(path);
      bm = BitmapFactory.decodeStream(new FlushedInputStream(stream), null, options);
      return bm;
    } catch (Exception e) {
      // Any exception during decoding is logged and turned into a null result; the stream is still
      // closed in finally.
      Logger.e("BitmapFactory", "Unable to decode stream: " + e);
      return bm;
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          ;
        }
      }
    }
  }

  /** InputStreamから画像のオプションを取得 */
  private static int calculateSampleSize(InputStream inputStream, int width, int height) {
    int sample = 1;

    // With both sizes 0 the image is decoded at full size, without reading its bounds.
    if (width != 0 || height != 0) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;

      // 必要な情報のみ取得
      BitmapFactory.decodeStream(new FlushedInputStream(inputStream), null, options);
      int outHeight = options.outHeight;
      int outWidth = options.outWidth;

      // 幅と高さの両方の条件を満たしていな場合は、条件に合わせたサンプルサイズにする
      if (outHeight > height || outWidth > width) {
        // 確実に大きい方のサンプリングサイズを採用する
        // Example: width 200, height 100 and an 800x600 image give floor(600 / 100) = 6.
        int widthSample = width > 0 ? outWidth / width : 1;
        // A zero limit counts as 1 on that axis. Example: width 0, height 300 and a 1000x1200
        // image give max(1, 4) = 4. Integer division rounds down, so a 250-pixel side against a
        // limit of 100 gives 2 and decodes to 125.
        int heightSample = height > 0 ? outHeight / height : 1;
        sample = Math.max(1, Math.max(widthSample, heightSample));
      }
    }
    return sample;
  }

  /**
   * @param imageUrl
   *          ダウンロードするURL
   * @param saveFile
   *          保存先のFileオブジェクト
   */
  private static void download(String imageUrl, File saveFile) {

    // The parent folders, such as magazine and episode, are created here because fileForURL only
    // builds a path.
    File file = new File(saveFile.getParent());
    file.mkdirs();

    InputStream input = null;
    OutputStream output = null;
    HttpURLConnection httpConn = null;

    try {
      URL url = new URL(imageUrl);

      httpConn = (HttpURLConnection) url.openConnection();
      httpConn.setDoInput(true);
      httpConn.connect();
      int response = httpConn.getResponseCode();
      // Only a 200 response is written; other codes and IOExceptions leave no file, which the
      // caller detects through exists().
      if (response == HttpURLConnection.HTTP_OK) {
        input = new FlushedInputStream(httpConn.getInputStream());
        // The body goes to a temporary file in the same folder and is renamed only after a
        // complete copy, so a partial transfer never sits at the cache path.
        File tempFile = File.createTempFile(saveFile.getName(), ".tmp", saveFile.getParentFile());
        boolean completed = false;
        try {
          output = new FileOutputStream(tempFile.getPath());
          byte[] buffer = new byte[BUFFER_BYTE]; // バッファサイズ
          for (int reading = -1; (reading = input.read(buffer)) != -1;) {
            output.write(buffer, 0, reading);
          }
          completed = true;
        } catch (IOException e) {
          e.printStackTrace();
          Logger.d(TAG, "write failed: " + saveFile.getPath());
        } finally {
          Util.closeQuietly(output);
        }
        // A failed copy or a failed rename deletes the temporary file.
        if (!completed || !tempFile.renameTo(saveFile)) {
          tempFile.delete();
        }
        Log.d("Unity", "Save: " + saveFile.getAbsolutePath());
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      Util.closeQuietly(input);
      if (httpConn != null) {
        httpConn.disconnect();
      }
    }
  }

  /**
   * Wraps a stream so that skip keeps going until n bytes are skipped or the end is reached, for
   * BitmapFactory's decoding.
   */
  public static class FlushedInputStream extends FilterInputStream {
    public FlushedInputStream(InputStream inputStream) {
      super(inputStream);
    }

    @Override
    public long skip(long n) throws IOException {
      long totalBytesSkipped = 0L;
      // BitmapFactoryのデコード時に入力ストリームがきっちりとスキップされないときがあるので
      // skipするまでループ
      while (totalBytesSkipped < n) {
        long bytesSkipped = in.skip(n - totalBytesSkipped);
        // When the wrapped skip makes no progress, one byte is read to tell the end of the stream
        // from a stall. Example: n = 10, where skip returns 4, then 0 and the read returns a byte,
        // gives 5 so far and the loop goes on.
        if (bytesSkipped == 0L) {
          int b = read();
          if (b < 0) {
            break; // we reached EOF
          } else {
            bytesSkipped = 1; // we read one byte
          }
        }
        totalBytesSkipped += bytesSkipped;
      }
      return totalBytesSkipped;
    }
  }
}
