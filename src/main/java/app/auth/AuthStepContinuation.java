package app.auth;

import java.io.File;

import internal.ContinuationImpl;
import repository.AuthRepository;

/**
 * Holds the state of one suspended AuthRepository.loadFile call, so the call can resume where it
 * stopped. The saved fields keep locals alive across a suspension point.
 */
public final class AuthStepContinuation extends ContinuationImpl {
    public AuthRepository savedRepository;
    public String savedName;
    public String savedPath;
    public File savedFile;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public AuthStepContinuation(AuthRepository repository, ContinuationImpl completion) {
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
        return AuthRepository.loadFile(this.repository, null, null, this);
    }
}
