/*
 * Continuation that returns null without looking at its task's result or fault, so a chain ending
 * in it yields null and no error.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FindCircleNoopTaskContinuation implements Continuation<Object, Object> {
        final FindCircleFragment fragment;

        FindCircleNoopTaskContinuation(FindCircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Object then(Task<Object> task) throws Exception {
            return null;
        }
    }
