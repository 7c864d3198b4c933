/*
 * Follows an innovation idea from the form to the user's list and its detail screen, using the
 * backend's innovation_forms table to check what was kept. In the first test the list is built
 * through an ActivityController, so the same instance can be taken through pause, stop and
 * restart. The company's side is played by editing the stored row before a fresh list is launched.
 * The other tests cover a send refused by an expired session and then repeated, and an empty idea
 * that must not be sent.
 */
package com.mivador.aes.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.innovation_form.InnovationFormDetailActivity;
import com.mivador.aes.environment.main.aes.innovation_form.MyInnovationFormListActivity;
import com.mivador.aes.environment.main.aes.innovation_form.NewInnovationFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Innovation ideas: sent, listed with their status, opened with the company's comment. */
@RunWith(RobolectricTestRunner.class)
public class InnovationFormTest extends ServicesTestSupport {

    /**
     * Intent for the user's list of ideas, used both to build the controller and to launch the
     * list again.
     */
    private static Intent listIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MyInnovationFormListActivity.class);
    }

    @Test
    public void submittedIdeaIsListedAndOpensWithTheCompanysComment() {
        signIn("3001234 Casa");
        // setup() takes the list through create, start and resume, and the controller then drives
        // the later lifecycle steps.
        ActivityController<MyInnovationFormListActivity> screen = Robolectric.buildActivity(MyInnovationFormListActivity.class, listIntent()).setup();
        MyInnovationFormListActivity list = screen.get();
        click(list, R.id.newFormBtn);
        // The form is launched from the intent the list's new-form button started.
        NewInnovationFormActivity form = launch(NewInnovationFormActivity.class, started(NewInnovationFormActivity.class));
        ((EditText) form.findViewById(R.id.ideaInput)).setText("Paneles solares en las agencias");
        click(form, R.id.sendBtn);
        // Sending closes the form once the server has accepted the idea.
        waitFor(form::isFinishing);

        JsonObject idea = mine("innovation_forms").get(0).getAsJsonObject();
        assertEquals("Paneles solares en las agencias", idea.get("body_content").getAsString());
        // Back on the list, it loads again with the one observer it had.
        int observers = ((LifecycleRegistry) list.getLifecycle()).getObserverCount();
        screen.pause().stop().restart().start().resume();
        assertEquals(observers, ((LifecycleRegistry) list.getLifecycle()).getObserverCount());
        assertEquals(idea.get("code").getAsString(), text(rows(list, R.id.rvThefts, 1), R.id.txtCaseCode));
        // The company answers on its side.
        idea.addProperty("comment", "Gracias, la estudiaremos");
        idea.addProperty("actual_step", 2);

        MyInnovationFormListActivity again = launch(MyInnovationFormListActivity.class, listIntent());
        RecyclerView rows = rows(again, R.id.rvThefts, 1);
        assertEquals(idea.get("code").getAsString(), text(rows, R.id.txtCaseCode));
        assertEquals("Recibida", text(rows, R.id.txtStatus));
        // Tapping the row starts the detail screen, which must show the idea's text and the
        // company's comment.
        rows.getChildAt(0).performClick();
        InnovationFormDetailActivity detail = launch(InnovationFormDetailActivity.class, started(InnovationFormDetailActivity.class));
        assertEquals("Paneles solares en las agencias", ((TextView) detail.findViewById(R.id.txtBodyContent)).getText().toString());
        assertEquals("Gracias, la estudiaremos", ((TextView) detail.findViewById(R.id.txtComment)).getText().toString());
    }

    @Test
    public void ideaSentAgainAfterAFailureIsToldOfOnceAndKept() {
        signIn("3001234 Casa");
        // The session has run out: the server turns the idea down.
        prefs().edit().putString("USER_JWT", backend.token(user, -60)).commit();
        NewInnovationFormActivity form = launch(NewInnovationFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewInnovationFormActivity.class));
        ((EditText) form.findViewById(R.id.ideaInput)).setText("Cargadores de autos en las agencias");
        click(form, R.id.sendBtn);
        // The refusal is told in exactly one toast.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // Signed in again, the user sends it once more.
        prefs().edit().putString("USER_JWT", backend.token(user, 3600)).commit();
        click(form, R.id.sendBtn);
        waitFor(form::isFinishing);
        // There is still one toast after the successful retry: success adds none, and the earlier
        // failure is not told again.
        assertEquals(1, ShadowToast.shownToastCount());
        // There is one row only: the refused send kept nothing and the retry kept the idea once.
        assertEquals(1, mine("innovation_forms").size());
    }

    @Test
    public void emptyIdeaIsNotSent() {
        signIn("3005678 Local");
        NewInnovationFormActivity form = launch(NewInnovationFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewInnovationFormActivity.class));
        // With the idea left empty, send stops at a toast; the form stays open and nothing reaches
        // the server.
        click(form, R.id.sendBtn);
        assertEquals("Debes describir tu idea antes de enviarla", toast());
        assertFalse(form.isFinishing());
        assertEquals(0, mine("innovation_forms").size());
    }

    /**
     * Reads a view of the first row only; callers use it on lists of exactly one row.
     */
    private static String text(RecyclerView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }
}
