/*
 * Splits one page image into a grid of tile entries, each a map holding a file path, the tile size
 * and the pixel offset of its top-left corner. Construction picks the page's large or small tile
 * directory, reads the page size through DrawablePage and the tile size from the directory name,
 * sizes the grid by rounding up, and fills the list that getChunks returns. A name such as
 * 1600x2400-256x256/ reads as page width, page height, tile width and tile height.
 */
package com.valrabex.android.gdnpdf;

import android.content.Context;
import android.util.Log;

import com.valrabex.android.log.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DrawableChunk {

	private DrawableChunk self;
	private ArrayList chunks = new ArrayList();
	private String smallDir;
	private String largeDir;
	private int productId;
	/**
	 * editionId picks the page folder scanned for size directories, while productId is the folder
	 * used in each tile path.
	 */
	private int editionId;
	private int columns;
	private int rows;
	private int chunkCount;
	private File pagesDir;
	private Context context;
	private String selectedDir;
	private int sizeMode;

	public DrawableChunk(int productId, int editionId, File pagesDir,
			Context context, int sizeMode) {
		this.productId = productId;
		this.editionId = editionId;
		self = this;
		this.pagesDir = pagesDir;
		this.context = context;
		this.sizeMode = sizeMode;

		// Must run before the switch, since it fills largeDir and smallDir.
		this.findDirectories();

		switch (sizeMode) {
		// Mode 2 selects the 1600 directory; any other value selects the 800 one.
		case 2:

			this.selectedDir = largeDir;
			break;

		default:

			this.selectedDir = smallDir;
		}

		// A page without a directory of the selected size has no tiles.
		if (this.selectedDir == null) {
			return;
		}
		// A partial tile at the edge counts. With a page height of 2400 and a tile height of
		// 256, you get 10.
		columns = this.computeColumns();
		rows = this.computeRows();
		// Width tiles times height tiles; with 1600x2400-256x256/ that is 7 by 10, so 70 tiles.
		chunkCount = columns * rows;
		this.buildChunkMaps();
	}

	// pagesDir/productId/selectedDir + x + "x" + y + ".myrj"
	private String chunkUrl(int x, int y) {
		// selectedDir already ends in a slash, so the tile name follows it directly, as in
		// .../1600x2400-256x256/3x2.myrj.
		String url = pagesDir.toString() + "/" + productId + "/" + this.selectedDir
				+ x + "x" + y + ".myrj";
		return url;
	}

	private String chunkHeight(int x, int y) {
		String result;
		int endIndex = selectedDir.length();
		int i = findXIndex();
		// Takes the text after the tile 'x' up to, but not including, the trailing slash; for
		// 1600x2400-256x256/ that is 256.
		result = selectedDir.substring(i + 1, endIndex - 1);
		return result;
	}

	private String chunkWidth(int x, int y) {
		String result;
		int endIndex = selectedDir.length();

		int i = findDashIndex();
		int j = findXIndex();
		// Takes the text between the dash and the next 'x', giving 256 in the same example.
		result = selectedDir.substring(i + 1, j);
		return result;

	}

	private String chunkTx(int x, int y) {

		String chunkTx;
		int chunkTxint;
		chunkTxint = Integer.parseInt(chunkWidth(x, y));
		// x counts from 1, so the first tile sits at 0; for x=3 and width 256 the offset is 512.
		chunkTxint = chunkTxint * (x - 1);
		chunkTx = Integer.toString(chunkTxint);

		return chunkTx;
	}

	private String chunkTy(int x, int y) {

		String chunkTy;
		int chunkTyint;
		chunkTyint = Integer.parseInt(chunkHeight(x, y));
		// Likewise y=2 with height 256 gives 256.
		chunkTyint = chunkTyint * (y - 1);
		chunkTy = Integer.toString(chunkTyint);

		return chunkTy;
	}

	private void buildChunkMaps() {
		int x, y;

		String url;
		String chunkHeight;
		String chunkWidth;
		String tx;
		String ty;

		// x runs over rows, which computeRows derives from page width, and y over columns, derived
		// from height, so the list holds one horizontal position at a time, top to bottom within
		// it.
		for (x = 1; x <= rows; x++) {

			for (y = 1; y <= columns; y++) {

				HashMap singleChunkMap = new HashMap();
				url = chunkUrl(x, y);
				singleChunkMap.put("url", url);

				chunkHeight = chunkHeight(x, y);
				singleChunkMap.put("chunk_height", chunkHeight);
				chunkWidth = chunkWidth(x, y);
				singleChunkMap.put("chunk_width", chunkWidth);

				tx = chunkTx(x, y);
				singleChunkMap.put("tx", tx);
				ty = chunkTy(x, y);
				singleChunkMap.put("ty", ty);

				String img_ext = ".myrj";
				singleChunkMap.put("img_ext", img_ext);

				chunks.add(singleChunkMap);
			}
		}
	}

	private int findDashIndex() {
		int result;
		result = selectedDir.indexOf('-');
		return result;

	}

	private int findXIndex() {
		int result;
		// Searching from the dash skips the 'x' in the page-size part of the name.
		result = selectedDir.indexOf('x', findDashIndex());
		return result;

	}

	// Finds the large (1600) and small (800) chunk directories of the page
	public void findDirectories() {
		String dir;
		dir = pagesDir.toString() + "/"+this.editionId+"/";

		Log.d("myReader","DrawableChunk : findDirectories :: pagesDir=="+pagesDir.toString());
		File directory = new File(dir);

		if (!directory.exists()) {
			AppLogger
					.errorWithTag("myReader",
							"------------ 'pages' Directory missing ----------");
		} else {
			String files[] = directory.list();
			// When a name contains both numbers, the 1600 test wins; if several names match, the
			// last one listed wins.
			for (int i = 0; i < files.length; i++) {

				if (files[i].contains("1600")) {
					largeDir = files[i] + "/";
					AppLogger.verboseWithTag("check", "========> large :: "
							+ largeDir);
				} else if (files[i].contains("800")) {
					smallDir = files[i] + "/";
					AppLogger.verboseWithTag("check", "========> small :: "
							+ smallDir);
				}
			}
		}
	}

	public int computeColumns() {
		int result;
		int pageHeight;

		DrawablePage myDrawablePage = new DrawablePage(this.pagesDir,
				this.editionId, this.context, this.sizeMode);
		pageHeight = myDrawablePage.computePageHeight();
		int chunkHeigthPixels = Integer.parseInt(chunkHeight(1, 1));
		// Integer ceiling division: any remainder adds one more tile.
		result = (pageHeight + chunkHeigthPixels - 1) / chunkHeigthPixels;

		return result;
	}

	public int computeRows() {
		int result;
		int pageWidth;

		DrawablePage myDrawablePage = new DrawablePage(this.pagesDir,
				this.editionId, this.context, this.sizeMode);
		pageWidth = myDrawablePage.computePageWidth();
		int chunkWidthPixels = Integer.parseInt(chunkWidth(1, 1));
		result = (pageWidth + chunkWidthPixels - 1) / chunkWidthPixels;

		return result;
	}

	// getter for tile array
	public ArrayList getChunks() {
		return chunks;
	}

}
