/*
 * Wraps an Android Gallery as a B4A view object that shows the images found in one folder.
 * innerInitialize creates the Gallery and a GalleryBaseAdapter once, attaches click, long-click
 * and selection listeners only for event subs that exist, and binds the adapter.
 * PopulateGalleryFromFolder clears earlier images and runs LoadImagesFromSDCard: its background
 * step lists and sorts jpg, png, gif and bmp paths into ListFolder, decodes each at reduced size
 * and scales it to the item size, and its UI-thread step appends each bitmap to the adapter. The
 * position-based helpers read ListFolder, so they rely on a load having filled it, while the
 * dialog and its text view are shared by showDialog and the task's callbacks.
 */
package com.selvovia.salvi.icos.library.PowerGallery;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.selvovia.salvi.icoslibrary.GalleryAdapter.BitmapLoaded;
import com.selvovia.salvi.icoslibrary.GalleryAdapter.GalleryBaseAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

@BA.Author("Jane Example")
@BA.ShortName("ICOSPowerGallery")
@BA.Version(2.01F)
@BA.ActivityObject

public class ICOSPowerGallery extends ViewWrapper<Gallery>{


	/**
	 * Kept so that the listeners and the loading task can raise events and reach the context and
	 * activity after initialization.
	 */
	BA ICOS_BA;
	String eventName;

        GalleryBaseAdapter myGalleryBaseAdapter;
        Gallery myPhotoGallery;

        int Spaces = 0;
        /**
         * Number of images published so far and number of matching paths; both feed the loading
         * dialog text.
         */
        int count = 0;
        int mSize = 0;

        /**
         * Target size in pixels that every loaded image is scaled to; these are zero until the
         * item setters run, so they should be set before populating.
         */
        int myWidth;
        int myHeight;

        /**
         * Full decoded size of the last image opened by ShowBitmap; zero until it succeeds once.
         */
        int origWidth;
        int origHeight;

        /**
         * The dialog text drops the first twelve characters and the last one, so
         * "/mnt/sdcard/ICOSPowerGallery/" is shown as "ICOSPowerGallery".
         */
        String Folder;

        Cursor cursor;
        
        /**
         * Sorted absolute paths of the current load; a path's index equals its adapter position as
         * long as every listed file decodes.
         */
        ArrayList<String> ListFolder;

        /**
         * Created by showDialog, updated by onProgressUpdate and dismissed by onPostExecute.
         */
        TextView txt;
        
 	Dialog dialog;
        
        private boolean showDialog = true;
        

	
    @Override
    public void Initialize(final BA ba, final String EventName) {
	super.Initialize(ba, EventName);
    }

    @Override
    @BA.Hide
    public void innerInitialize(final BA ba, final String EventName, final boolean keepOldObject) {
        // A new adapter and Gallery are made only when no old object is kept; the superclass is
        // then told to keep the Gallery just set.
        if (!keepOldObject) {
        	
        	System.gc();
        	
        	myGalleryBaseAdapter = new GalleryBaseAdapter(ba.context);
		myPhotoGallery=new Gallery(ba.context);
		setObject(myPhotoGallery);
             
		}
		super.innerInitialize(ba, EventName, true);
		
                ICOS_BA = ba;
		eventName = EventName;

	   // Each listener is attached only if its sub exists, and passes the position plus the
	   // adapter's item at that position.
	   if (ba.subExists(eventName + "_itemclick")) {
	    	getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
	    	    	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	    		
	    	    		ICOS_BA.raiseEvent(getObject(), eventName + "_itemclick", position, myGalleryBaseAdapter.getItem(position));
	    	    	}
	    	    });
	    	}
		
		 if (ba.subExists(eventName + "_itemlongclick")) {
		    	getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(
						AdapterView<?> parent, View view,
						int position,long id) {
			    	    		ICOS_BA.raiseEvent(getObject(), eventName + "_itemlongclick", position, myGalleryBaseAdapter.getItem(position));
			    	    		// Returning true consumes the long click, so no item click follows
			    	    		// it.
			    	    		return true;
						
				}});
		 
		    	}
		 
		if (ba.subExists(eventName + "_itemselected")) {
			getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(
						AdapterView<?> parent, View view,int position, long id) {
					ICOS_BA.raiseEvent(getObject(), eventName + "_itemselected", position, myGalleryBaseAdapter.getItem(position));
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					// Raises the bare event name, with no arguments.
					ICOS_BA.raiseEvent(getObject(), eventName);
				}

            });
		 }
 	    	
		
		// Bound at the end of initialization and bound again when each load finishes.
		myPhotoGallery.setAdapter(myGalleryBaseAdapter);
		

	}
    
    public int getGetOriginalWidth(){
    	return origWidth;
    }
    
    public int getGetOriginalHeight(){
    	return origHeight;
    }
    
    
    /**
     * Read when a load starts and again in the task's progress and completion steps.
     */
    public void setShowDialog(
			boolean show)  {
      	this.showDialog=show;

    	}
	
    public void setSetBackgroundFrame (Bitmap bitmap) {
    	myGalleryBaseAdapter.Frame = bitmap;
    	
    }
    
    /** 
     * Sets the fading edge length of the Gallery.
     * Set 0 to disable it.
     */
    public void setFadingEdgeLength(int fading) {
    	
	    myPhotoGallery.setFadingEdgeLength(fading);
	    // With flinging callbacks off, item selection is reported only for the item the Gallery
	    // settles on.
	    myPhotoGallery.setCallbackDuringFling(false);
	   
    }
    /**
     * Returns the number of Images loaded in the Gallery
     */
    public int getGalleryLength(){
    	return myGalleryBaseAdapter.getCount();
    }
 
    /**
     * Set Spacing between Images
     */
    public void setSetSpacing(int spacing) {
    	// Stored in the adapter and applied to the Gallery as well.
    	myGalleryBaseAdapter.mSpacing=spacing;
    	this.getObject().setSpacing(spacing);                
    }
    
    /**
     * Set Width of Image
     */
    public void setSetItemWidth(int Width) {
    	// Only later loads use the new size; bitmaps already in the adapter keep theirs.
    	myGalleryBaseAdapter.mWidth=Width;
    	myWidth=Width;
    }
    
    /**
     * Set Height of Image
     */
    public void setSetItemHeight(int Height) {
    	myGalleryBaseAdapter.mHeight=Height;
    	myHeight=Height;	
    }
    
    /**
     * Get the file length at position
     */
    public String FileLength(int position){
    	
  	  File file=new File(ListFolder.get(position)); 	 
  	  String byteCount; 	    	  	  
  	  // An empty or missing file yields "0" with no unit.
  	  if (file.length() <= 0) {
  	    byteCount = "0";
  	  } else {
  	    final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
  	    // For 1,536,000 bytes, log base 1024 is about 2.05, so the group is 2 and the text is
  	    // 1536000 / 1048576 formatted as "1.5 MB".
  	    int digitGroups = (int) (Math.log10(file.length()) / Math.log10(1024));
  	    byteCount=new DecimalFormat("#,##0.#").format(file.length() / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
  	  }

  	  return byteCount;
    	}

    
    public String GetFileName(int position){
    	
    // Keeps the text after the last slash, so "/mnt/sdcard/Pics/a.jpg" gives "a.jpg";
    // GetFolderName keeps the rest, "/mnt/sdcard/Pics/".
    return ListFolder.get(position).substring(ListFolder.get(position).lastIndexOf("/") + 1);
    
    }
    public String GetFolderName(int position){
    return ListFolder.get(position).substring(0, ListFolder.get(position).length() - GetFileName(position).length());
    
    }
    
    /**
     * Populate the Gallery with Images Loaded
     * from a Folder in the SDCard.
     * eg. /mnt/sdcard/ICOSPowerGallery/
     */
    
    public void PopulateGalleryFromFolder(final String dir ) {

    		File targetDirectory = new File(dir);
    		// A missing directory only shows a toast, and no load starts.
    		if(!targetDirectory.exists()){
    		
    			Toast.makeText(ICOS_BA.context, dir + " not exist", Toast.LENGTH_SHORT).show();
    		}
    		else{
    		// Clears the counters and the adapter so the new folder does not add to earlier
    		// images.
    		if(myGalleryBaseAdapter.getCount() > 0){
    			
				count=0;
 				mSize=0;
    			myGalleryBaseAdapter.ClearAll();
    			myGalleryBaseAdapter.notifyDataSetChanged();
    		}
        	
    		Folder = dir;
    		if(showDialog)showDialog(ICOS_BA, "Source Folder [ " +  this.Folder.substring("/mnt/sdcard/".length(),this.Folder.length()-1) + " ]\n\n Loading Images... [ " + count + " / " + mSize + " ]");

    		// A retained instance must be a BitmapLoaded[]. Its images are re-added directly on
    		// this thread without decoding and then finished as a load is, and an empty array
    		// starts a fresh load.
    		Object retained = ICOS_BA.activity.getLastNonConfigurationInstance();
    		
            if (retained == null) {
                  // Start a brand-new thread
                  new LoadImagesFromSDCard().execute();
            }
            else {

            BitmapLoaded[] data = (BitmapLoaded[])retained;
            			if(data.length==0){
		            	   new LoadImagesFromSDCard().execute();
            			}
		            // Each retained image goes through a task object used only for its helper and
		            // never executed, so ListFolder is not rebuilt on this path.
		            for (BitmapLoaded bm : data) {
		                 new LoadImagesFromSDCard().addImage(bm);
		            }
		            if(data.length>0)new LoadImagesFromSDCard().onPostExecute(null);
            
            }   
                
        }
        
    }

    /**
     * return a Bitmap at position in the Gallery
     * @param position position at Gallery
     * 
     */
    public Bitmap ShowBitmap (int position) {
    	// Decodes the image at ListFolder's position in full size and records its dimensions; an
    	// index out of range or an undecodable file ends in the catch block, which shows a toast
    	// and returns null.
    	FileInputStream is = null;
       
		BufferedInputStream bis = null;
		Bitmap bm = null;
		try {	
		is = new FileInputStream(new File(ListFolder.get(position)));
		bis = new BufferedInputStream(is);
		
		bm = BitmapFactory.decodeStream(bis);
		origWidth = bm.getWidth();
		origHeight= bm.getHeight();
		Bitmap bm2 = Bitmap.createScaledBitmap (bm,bm.getWidth(), bm.getHeight(), true);
		// The original is recycled only when scaling returned a new bitmap, since the same object
		// may come back.
		if (bm2 != bm) bm.recycle();
		
		return bm2;
		
		}
		catch (Exception e) {
			Toast.makeText(ICOS_BA.context, e.toString(), Toast.LENGTH_SHORT).show();
			return null;
		}
        finally {
            try {
                // The buffered stream is closed before the stream it wraps; a failure here shows a
                // toast and does not change the returned value.
                if (bis != null) bis.close();
                if (is != null) is.close();
            } catch (Exception e) {
            	Toast.makeText(ICOS_BA.context, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        
        
    	}
    
    
    /** Load a smaller size of the image to save memory */
    private Bitmap decodeBitmap(String path){
	    // The first pass reads only the bounds; the second pass uses a fixed sample size, so each
	    // side shrinks about eightfold, e.g. 4000 x 3000 decodes to 500 x 375. The result is null
	    // if the file cannot be decoded.
	    BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
                
	    o.inSampleSize = 8;
	    o.inJustDecodeBounds = false;


		        return BitmapFactory.decodeFile(path, o);
	        }
    
    
	/**
	 * doInBackground lists and decodes off the UI thread, and each published bitmap is appended on
	 * the UI thread in onProgressUpdate.
	 */
	class LoadImagesFromSDCard  extends AsyncTask<Object, BitmapLoaded, Object> {

	    @Override
	    protected Object doInBackground(Object... value) {
	    	System.gc();
	        
	    	count=0;
 			mSize=0;
	    	
	            // Each run replaces ListFolder with a fresh list, so paths from an earlier folder
	            // do not remain.
	            ListFolder = new ArrayList<String>();
	            File targetDirectory = new File(Folder);
	            File[] files = targetDirectory.listFiles();
	            // A path that cannot be listed, such as a file, gives no images.
	            if (files == null) files = new File[0];

	            for (File file : files){
	                // Empty files are skipped first; the extension is compared in lower case, so
	                // "A.JPG" is accepted.
	                if(file.length() > 0) {
	                Uri selectedUri = Uri.fromFile(file);
	                String fileExtension 
	                   = MimeTypeMap.getFileExtensionFromUrl(selectedUri.toString());
	                if(fileExtension.toLowerCase().compareTo("jpg") == 0
	                		|| fileExtension.toLowerCase().compareTo("png") == 0
	                		|| fileExtension.toLowerCase().compareTo("gif") == 0
	                		|| fileExtension.toLowerCase().compareTo("bmp") == 0
	                		){
	                    
	                		ListFolder.add(file.getAbsolutePath());


	              }
	                }
	            }
	            
	            // String order, so "img10.jpg" comes before "img2.jpg".
	            Collections.sort(ListFolder);
	            
	            mSize=ListFolder.size();
	            
	            for (int i=0; i<mSize; i++) {
	            	
	    	    	Bitmap bitmap=decodeBitmap(ListFolder.get(i));
	    	    	if(bitmap!=null){
	    	    		// Each image is stretched to exactly myWidth x myHeight, ignoring its
	    	    		// aspect ratio, and the sampled bitmap is freed at once unless it is already that
	    	    		// size, in which case it is the image kept.
	    	    		Bitmap newbitmap=Bitmap.createScaledBitmap(bitmap, myWidth, myHeight, true);
	    	    		if (newbitmap != bitmap) bitmap.recycle();
	    	    	if(newbitmap != null){
	            	// count counts only published images, so undecodable files leave it below
	            	// mSize.
	            	publishProgress(new BitmapLoaded(
	                newbitmap));
	            	count++;
	    	    	}
	            	}
	            }
	            
	            return null;
	    }

	    /** 
	     * Appends each newly loaded image to the Adapter and notifies
	     * the Adapter that the dataset has changed, so the UI shows
	     * the latest images after each photo has loaded.
	     * Because this method calls <code>notifyDataSetChanged()</code>
	     * each time a photo is loaded, it can make the Gallery
	     * slow.
	     */
	    @Override
	    public void onProgressUpdate(
	                                      BitmapLoaded... value) {

	    	// Math.min keeps the index in range: with five files and count at 5, the name at index
	    	// 4 is shown.
	    	if(showDialog)txt.setText("Source Folder [ " +  Folder.substring("/mnt/sdcard/".length(),Folder.length()-1) + " ]\n\n Loading Images... [ " + count + " / " + mSize + " ]\n\n" + GetFileName(Math.min(count, mSize - 1)));

	        addImage(value);
	    }
	    
	    @Override
	    protected void onPostExecute(Object value) {
	    	
	    	if(showDialog){
		 	dialog.dismiss();
		 	dialog.cancel();
	    	}
	        // Rebinding the adapter refreshes the Gallery once the whole folder is loaded.
	        myPhotoGallery.setAdapter(myGalleryBaseAdapter);
	    }

	    private void addImage(BitmapLoaded ... values) {
	        for (BitmapLoaded value : values) {
	        	
	        	myGalleryBaseAdapter.addPhoto(value);
	        	// The Gallery is refreshed after every single photo, not once per batch.
	        	myGalleryBaseAdapter.notifyDataSetChanged();
	        }
	     	        

	    }
	
	}
	
	/**
	 * Builds a full-screen translucent dialog that the back key cannot dismiss, with centered text
	 * above an indeterminate spinner; txt and dialog are replaced on each call so that the loading
	 * task's callbacks update and close the newest one.
	 */
	private void showDialog(BA ICOS_BA, String dialogText) {
		 	dialog = new Dialog(ICOS_BA.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		 	dialog.setCancelable(false);
			LinearLayout DialogLayout = new LinearLayout(ICOS_BA.context);
		 	FrameLayout.LayoutParams lp =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			DialogLayout.setLayoutParams(lp);
			DialogLayout.setOrientation(LinearLayout.VERTICAL);
			DialogLayout.setGravity(Gravity.CENTER);

			txt = new TextView(ICOS_BA.context);
			txt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			txt.setText(dialogText);
			txt.setTextSize(16);
			txt.setGravity(Gravity.CENTER);
			txt.setTypeface(Typeface.SERIF, Typeface.BOLD_ITALIC);

			// Progress Bar
			ProgressBar progressBar = new ProgressBar(ICOS_BA.context);
			progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			progressBar.setIndeterminate(true);
			progressBar.setPadding(8, 8, 8, 8);

			DialogLayout.addView(txt);
			DialogLayout.addView(progressBar);

			dialog.setContentView(DialogLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

			dialog.show();
	}
	
 	public static double getVersion() {
		return 2.1;
	}
}
