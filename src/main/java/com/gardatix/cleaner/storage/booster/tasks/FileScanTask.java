/*
 * Searches external storage on a background thread and streams matches to an Observer one at a
 * time. startSearch wraps a recursive depth-first walk in an Observable. Each match is turned into
 * a FileModel by toModel and emitted as soon as it is found.
 */
package com.gardatix.cleaner.storage.booster.tasks;

import android.os.Environment;

import com.gardatix.cleaner.storage.booster.models.FileModel;
import com.gardatix.cleaner.storage.booster.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Walks the external storage for files that end with the extension, or for empty folders when the
 * type is "EMPTY_FOLDERS".
 */
public class FileScanTask {
    /**
     * Either an ending matched with endsWith, such as an extension, or
     * Constants.Extras.EMPTY_FOLDERS, which switches to the empty-folder mode.
     */
    private final String fileType;

    public FileScanTask(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Walks on Schedulers.io and delivers each find, then completion, on the main thread.
     */
    public void startSearch(Observer<FileModel> observer) {
        Observable.create(new ObservableOnSubscribe<FileModel>() {
            @Override
            public void subscribe(ObservableEmitter<FileModel> emitter) {
                search(Environment.getExternalStorageDirectory(), emitter);
                // The observer may have disposed during the walk; completion goes only to a live
                // subscription.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists the folder once and walks into each subfolder. Returns true when the folder could be
     * listed and holds nothing, so the caller can report it as an empty folder.
     */
    private boolean search(File folder, ObservableEmitter<FileModel> emitter) {
        File[] children = folder.listFiles();
        // A folder that can't be listed is passed over.
        if (children == null) {
            return false;
        }
        boolean emptyFolders = Constants.Extras.EMPTY_FOLDERS.equals(fileType);
        for (File child : children) {
            // Checked for each entry at every level of the recursion, so disposing stops the walk
            // soon.
            if (emitter.isDisposed()) {
                return false;
            }
            if (child.isDirectory()) {
                // A child folder is reported after its own walk, and only when it held nothing at
                // all, so a folder that holds only empty folders is not itself reported.
                if (search(child, emitter) && emptyFolders) {
                    emitter.onNext(toModel(child));
                }
            } else if (!emptyFolders && child.getName().endsWith(fileType)) {
                emitter.onNext(toModel(child));
            }
        }
        // Counts entries of every kind, hidden files included. In file mode the caller ignores
        // this value.
        return children.length == 0;
    }

    private FileModel toModel(File file) {
        FileModel model = new FileModel();
        model.setName(file.getName());
        model.setPath(file.getAbsolutePath());
        return model;
    }
}
