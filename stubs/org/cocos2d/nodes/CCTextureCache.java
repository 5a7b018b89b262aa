// Stand-in for cocos2d-android: loads images from the app's assets once each, keeping their
// pixel size (read from the PNG header). A missing file throws.
package org.cocos2d.nodes;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();

	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			texture = load(path);
			textures.put(path, texture);
		}
		return texture;
	}

	/** A PNG holds its width and height as the first two numbers of its IHDR chunk, at byte 16. */
	private static CCTexture2D load(String path) {
		AssetManager assets = CCDirector.sharedDirector().getActivity().getAssets();
		try (DataInputStream in = new DataInputStream(assets.open(path))) {
			in.readFully(new byte[16]);
			int width = in.readInt();
			int height = in.readInt();
			return new CCTexture2D(width, height);
		} catch (IOException e) {
			throw new RuntimeException("cannot load " + path, e);
		}
	}
}
