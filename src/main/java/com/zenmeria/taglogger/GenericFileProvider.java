/*
 * FileProvider subclass adding no members; all behavior comes from FileProvider.
 */
package com.zenmeria.taglogger;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
