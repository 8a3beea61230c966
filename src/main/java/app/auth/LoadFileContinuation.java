package app.auth;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.content.ContentRepository;

/**
 * Holds the state of one suspended ContentRepository.loadFile call, so the call can resume where it
 * stopped. The saved fields keep locals alive across a suspension point.
 */
public final class LoadFileContinuation extends ContinuationImpl {
    public ContentRepository savedRepository;
    public String savedName;
    public String savedPath;
    public File savedFile;
    public Object result;
    /**
     * label holds the point to resume at; invokeSuspend sets its sign bit before re-entering.
     */
    public int label;
    public final ContentRepository repository;

    /**
     * completion is the caller's continuation, resumed with loadFile's result once it finishes.
     */
    public LoadFileContinuation(ContentRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadFile with this continuation. The null arguments are fine because, once
        // resumed, the values come from the saved fields.
        return ContentRepository.loadFile(this.repository, null, null, this);
    }
}
