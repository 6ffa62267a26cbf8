/*
 * Handles the events of the invite answer screen and loads the invite's details in the background.
 * onAppStarted replaces the worker with an AnswerDetailsThread, whose reply reaches onDataReceived
 * and fills the shared answer model with one view per option. An italic view marks its option as
 * checked. The vote button toggles those marks, and submit packs them into a reversed string of
 * '0' and '1' before switching screens.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

public final class AnswerController extends BackgroundTask {
   private final UpdateScreen controller;

   public AnswerController(UpdateScreen controller) {
      super(controller);
      this.controller = controller;
   }

   /**
    * Focus gain puts the focused image on the submit, cancel or vote button; the next method
    * restores the plain one, and any other button is left as it is.
    */
   public final void onSelected(Button button) {
      if(button != null) {
         if(button == UpdateScreen.getSubmitButton(this.controller)) {
            button.setImage(UpdateScreen.getSubmitFocusImage(this.controller));
         } else if(button == UpdateScreen.getCancelButton(this.controller)) {
            button.setImage(UpdateScreen.getCancelFocusImage(this.controller));
         } else if(button == UpdateScreen.getVoteButton(this.controller)) {
            button.setImage(UpdateScreen.getVoteFocusImage(this.controller));
         }
      }

   }

   public final void onDeselected(Button button) {
      if(button != null) {
         if(button == UpdateScreen.getSubmitButton(this.controller)) {
            button.setImage(UpdateScreen.getSubmitImage(this.controller));
         } else if(button == UpdateScreen.getCancelButton(this.controller)) {
            button.setImage(UpdateScreen.getCancelImage(this.controller));
         } else if(button == UpdateScreen.getVoteButton(this.controller)) {
            button.setImage(UpdateScreen.getVoteImage(this.controller));
         }
      }

   }

   /**
    * Dispatches on the event source: list messages, the cancel, west, east, submit and vote
    * buttons, and the cancel and OK items; any other button, item or type is ignored.
    */
   final void onStateChanged(Object source) {
      StringBuffer buffer;
      if(!(source instanceof Button) && !(source instanceof NamedItem)) {
         if(source instanceof Message) {
            // On the submit list, entry 0 shows the primary text and entry 1 the secondary text in
            // a status box.
            if(source == UpdateScreen.getSubmitCommand(this.controller) && UpdateScreen.getSubmitCommand(this.controller).getSelectedIndex() == 0) {
               this.controller.showStatus(UiStrings.aboutLabel, ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).primaryView.getText());
            } else if(source == UpdateScreen.getSubmitCommand(this.controller) && UpdateScreen.getSubmitCommand(this.controller).getSelectedIndex() == 1) {
               this.controller.showStatus(UiStrings.aboutLabel, ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).secondaryView.getText());
            } else {
               // One '0' per entry with a '1' at the selected entry
               buffer = new StringBuffer();

               for(int i = 0; i < UpdateScreen.getCancelCommand(this.controller).getSize(); ++i) {
                  buffer.append('0');
               }

               buffer.setCharAt(UpdateScreen.getCancelCommand(this.controller).getSelectedIndex(), '1');
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setErrorText(GraphicsContext.reverse(buffer.toString()));
               UpdateScreen.getMidlet(this.controller).switchApp(this.controller);
            }
         }
      } else if(source == UpdateScreen.getCancelButton(this.controller) || source == UpdateScreen.getCancelItem(this.controller)) {
         // Activating the cancel item also leaves the cancel button focused and repainted.
         if(!UpdateScreen.getCancelButton(this.controller).isFocused()) {
            UpdateScreen.getCancelButton(this.controller).requestFocus();
            UpdateScreen.getCancelButton(this.controller).repaint();
         }

         // Cancel stops the download before going back to the home screen.
         this.stopWorker();
         UpdateScreen.getMidlet(this.controller).switchApp(this.controller);
      } else if(source != UpdateScreen.getWestButton(this.controller)) {
         if(source != UpdateScreen.getEastButton(this.controller)) {
            if(source == UpdateScreen.getSubmitButton(this.controller) || source == UpdateScreen.getOkItem(this.controller)) {
               if(!UpdateScreen.getSubmitButton(this.controller).isFocused()) {
                  UpdateScreen.getSubmitButton(this.controller).requestFocus();
                  UpdateScreen.getSubmitButton(this.controller).repaint();
               }

               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).getSecondaryText();
               boolean anyChecked = false;
               buffer = new StringBuffer();

               // One character per list entry, '1' where the option's view is italic; views 0 and
               // 1 checked out of three give "110", stored reversed as "011".
               for(int i = 0; i < UpdateScreen.getCancelCommand(this.controller).getSize(); ++i) {
                  if(((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[i].isItalic()) {
                     anyChecked = true;
                     buffer.append('1');
                  } else {
                     buffer.append('0');
                  }
               }

               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setSecondValue(GraphicsContext.reverse(buffer.toString()));
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setChecked(anyChecked);
               UpdateScreen.getMidlet(this.controller).switchApp(this.controller);
            } else if(source == UpdateScreen.getVoteButton(this.controller)) {
               // selected is -1 when the list has no selection, and the toggle below is then
               // skipped.
               int selected = UpdateScreen.getCancelCommand(this.controller).getSelectedIndex();
               // Status "2" allows only a single checked option
               if("2".equals(((AnswerEvent)UpdateScreen.getAnswers(this.controller)).getStatusText())) {
                  for(int i = 0; i < AnswerEvent.maxOptions; ++i) {
                     if(((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[i] != null && i != selected) {
                        ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[i].setItalic(false);
                     }
                  }
               }

               // Toggles the mark on the selected option, so pressing vote twice on one entry
               // unchecks it.
               if(selected != -1 && UpdateScreen.getCancelCommand(this.controller).getSize() > 0) {
                  ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[selected].setItalic(!((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[selected].isItalic());
               }

               this.controller.refresh();
            }
         } else if(UpdateScreen.getBoxPanel(this.controller) != null) {
            UpdateScreen.getBoxPanel(this.controller).hide();
         }
      } else {
         // The west button hides the box panel if one is shown and also stops the worker, unlike
         // the east button, which only hides it.
         if(UpdateScreen.getBoxPanel(this.controller) != null) {
            UpdateScreen.getBoxPanel(this.controller).hide();
         }

         this.stopWorker();
      }

   }

   /**
    * Synchronized so that two starts cannot both replace the worker; the old worker is stopped
    * before the new thread is created.
    */
   public final synchronized void onAppStarted(String id) {
      this.stopWorker();
      super.worker = new AnswerDetailsThread(this, id);
      super.worker.start();
   }

   /**
    * Runs on the AnswerDetailsThread that fetched the reply; a null reply is ignored.
    */
   public final void onDataReceived(String data) {
      if(data != null) {
         if(data.startsWith("BAS-ERR")) {
            // The error text is whatever follows the first ':', or the whole reply when it has no
            // ':', since indexOf then gives -1.
            this.controller.showStatus(UiStrings.errorLabel, data.substring(data.indexOf(":") + 1));
         } else {
            // The old option views are cleared before parsing, so a reply with fewer than 18
            // fields leaves no options and onEnter is not called.
            for(int i = 0; i < AnswerEvent.maxOptions; ++i) {
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[i] = null;
            }

            ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).primaryView = null;
            ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).secondaryView = null;
            String[] fields;
            // Fields used: 4 hint, 8 checked flags, 10 and 11 primary and secondary texts, 15
            // status and 16 option count; options follow field 18.
            if((fields = GraphicsContext.splitByChar(data, '|')).length >= 18) {
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).primaryView = new FontSpecCompact(fields[10], "", 2, 4);
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).secondaryView = new FontSpecCompact(fields[11], "", 2, 4);
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setPrimaryText(fields[10]);
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setSecondaryText(fields[11]);
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setHintText(fields[4]);
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setStatusText(fields[15]);
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setFirstValue(fields[8]);
               ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setSecondValue(fields[8]);
               int index = 18;
               int count = GraphicsContext.parseIntSafe(fields[16]);

               // Each option takes three fields: date and time, label and value
               for(int option = 0; option < count && option < AnswerEvent.maxOptions && index < fields.length - 4; ++index) {
                  String timestamp;
                  String[] parts = GraphicsContext.splitByChar(timestamp = fields[index + 1], ' ');
                  // The date parts are reordered 2, 1, 0, turning '-' into '/', and the time keeps
                  // its first two parts; if either comes back null the option shows no time.
                  String date = GraphicsContext.formatFields(parts[0], new int[]{2, 1, 0}, '-', '/');
                  parts = GraphicsContext.splitByChar(timestamp, ' ');
                  String time = GraphicsContext.formatFields(parts[1], new int[]{0, 1, -1}, ':', ':');
                  String label = fields[index + 2];
                  String value = fields[index + 3];
                  String when = "";
                  ++index;
                  if(date != null && time != null) {
                     when = date + " / " + time;
                  }

                  ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[option] = new FontSpecCompact(label + "\n" + when, value, 2, 4);
                  ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setLabel(label + "\n" + when, option);
                  ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).setAnswer(label, option++);
                  ++index;
               }

               // Field 8 is reversed back into option order, so a '1' at character i checks option
               // i; "001" becomes "100" and checks option 0.
               StringBuffer flags = new StringBuffer(GraphicsContext.reverse(fields[8]));

               for(int i = 0; i < flags.length() && i < AnswerEvent.maxOptions; ++i) {
                  if(flags.charAt(i) == '1') {
                     ((AnswerEvent)UpdateScreen.getAnswers(this.controller)).views[i].setItalic(true);
                  }
               }

               this.controller.onEnter();
            }

         }
      }
   }

   static UpdateScreen getController(AnswerController listener) {
      return listener.controller;
   }
}
