package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.v4.content.FileProvider;

/**
 * The file provider under the package's ".provider" authority, which AppUpdater hands the
 * installer. A FileProvider serves one authority, and MediaHelper's camera uses the other one, so
 * each has its own provider class in the manifest.
 */
public class UpdateFileProvider extends FileProvider {
}
