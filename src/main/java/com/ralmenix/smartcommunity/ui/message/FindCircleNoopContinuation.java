/*
 * Continuation whose then ignores the task it is given, including any fault it carries, and
 * returns null, so nothing is passed on to a later step.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

class FindCircleNoopContinuation implements Continuation<Object, Object> {
        final FindCircleFragment fragment;

        FindCircleNoopContinuation(FindCircleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Object then(Task<Object> task) throws Exception {
            return null;
        }
    }
