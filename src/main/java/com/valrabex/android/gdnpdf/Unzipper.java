/*
 * Extracts a zip archive into a target directory, creating the directory first and writing each
 * file entry under it. Entries whose resolved path would fall outside the target are skipped.
 * unzip returns true only when the whole archive was read without an exception.
 */
package com.valrabex.android.gdnpdf;

import android.util.Log;

import com.valrabex.android.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {
	  private String _zipFile;
	  private String _location;
	  private boolean finished;

	  public Unzipper(String zipFile, String location) {
	    finished = false;
	    _zipFile = zipFile;
	    // Paths are joined by plain concatenation, so location must end with a separator for
	    // entries to land inside it.
	    _location = location;

	    _dirChecker("");
	  }

	  private void _dirChecker(String dir) {
	    File f = new File(_location + dir);

	    if(!f.isDirectory()) {
	      f.mkdirs();
	    }
	  }

	  private boolean _isInsideLocation(String name) throws IOException {
	    String base = new File(_location).getCanonicalPath();
	    String target = new File(_location + name).getCanonicalPath();
	    // Adding the separator keeps a sibling such as /data/out2 from matching the base
	    // /data/out.
	    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
	    return target.equals(base) || target.startsWith(prefix);
	  }
	  
	  public boolean unzip() {
		  AppLogger.verboseWithTag("unzip", ">>>>>>>>> Start");	
		  try {
	      FileInputStream fin = new FileInputStream(_zipFile);
	      ZipInputStream zin = new ZipInputStream(fin);
	      ZipEntry ze = null;
	      while ((ze = zin.getNextEntry()) != null) {
	    	 
	        Log.v("Decompress", "Unzipping " + ze.getName());

	        // Canonical paths have .. parts resolved, so an entry like ../x lands outside the base
	        // and is skipped.
	        if(!_isInsideLocation(ze.getName())) {
	          Log.w("Decompress", "Skipping entry outside target directory: " + ze.getName());
	          continue;
	        }

	        if(ze.isDirectory()) {
	          _dirChecker(ze.getName());
	        } else {

        	  
	          AppLogger.verboseWithTag("unzip", ">>>>>>>>> Start");
           
	          FileOutputStream fout = new FileOutputStream(_location + ze.getName());
	          
	          byte[] buffer = new byte[1024];
	          int count;
	          while ((count = zin.read(buffer)) > 0) {
	            fout.write(buffer, 0, count);
	          }

	          zin.closeEntry();
	          fout.close();
	        }

	      }
	      zin.close();
	      finished = true;
	      
	    } catch(Exception e) {
	      // Files already written stay on disk when a later entry fails, and false is returned.
	      Log.e("Decompress", "unzip", e);
	    }

	    // We are done!
	    Log.v("unzip", ">>>>>>>>> Finished");	
	    return finished;
}
}
