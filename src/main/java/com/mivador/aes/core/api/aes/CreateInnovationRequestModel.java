/*
 * Holds one text body under the annotated key "body_content". The constructor passes it to
 * hf.i_2.e with that key text before storing it, and equality, hash and printed form depend only
 * on it.
 */
package com.mivador.aes.core.api.aes;

import rb.c_2;

public final class CreateInnovationRequestModel {

    @c_2("body_content")
    private String bodyContent;

    public CreateInnovationRequestModel(String bodyContent) {
        hf.i_2.e(bodyContent, "body_content");
        this.bodyContent = bodyContent;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(!(object instanceof CreateInnovationRequestModel)) {
            return false;
        }
        CreateInnovationRequestModel receiver = (CreateInnovationRequestModel) object;
        if(!hf.i_2.a(bodyContent, receiver.bodyContent)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Uses the body's String hash directly, so equal bodies give equal hashes, as equals
        // requires.
        return (bodyContent.hashCode());
    }

    public String toString() {
        return "CreateInnovationRequestModel" + "(body_content=" + bodyContent + ")";
    }

}
