/*
 * Drives the manage-event screen. It swaps each action button between its normal and active theme
 * image, turns button and list selections into changes on the UpdateEvent model, and starts
 * background requests through the inherited worker. Each start method stops the current worker
 * before starting an invite or details thread. Those threads call back isResponseOk,
 * handleResponse and getPanel. handleResponse parses the '|'-separated details reply into the
 * model's option views and redraws the screen.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

public final class ManageEventController extends BackgroundTask
{
    private final ManageEventScreen panel;

    public ManageEventController(ManageEventScreen panel)
    {
        super(panel);
        this.panel = panel;
    }

    /**
     * Matches the button by identity against the panel's six action buttons and sets the matching
     * 's'-suffixed theme image; a null or unmatched button keeps its image.
     */
    public final void applyActiveImages(Button button)
    {
        Theme theme = (Theme)ManageEventScreen.getMidlet(panel).getModel().getContext();
        if(button != null)
        {
        	if(button == ManageEventScreen.getSubmitButton(panel))
        		button.setImage(theme.getImage("submitsImage"));
        	else
        	if(button == ManageEventScreen.getVoteButton(panel))
        		button.setImage(theme.getImage("votesImage"));
        	else
        	if(button == ManageEventScreen.getLockButton(panel))
        		button.setImage(theme.getImage("locksImage"));
        	else
        	if(button == ManageEventScreen.getInviteButton(panel))
        		button.setImage(theme.getImage("invitesImage"));
        	else
        	if(button == ManageEventScreen.getDeleteButton(panel))
        		button.setImage(theme.getImage("deletesImage"));
        	else
        	if(button == ManageEventScreen.getCancelButton(panel))
                button.setImage(theme.getImage("cancelsImage"));
        }
    }
    
    /**
     * Same matching as applyActiveImages, but restores each button's normal theme image.
     */
    public final void applyImages(Button button)
    {
        Theme theme = (Theme)ManageEventScreen.getMidlet(panel).getModel().getContext();
        if(button != null)
        {
        	if(button == ManageEventScreen.getSubmitButton(panel))
        		button.setImage(theme.getImage("submitImage"));        	
        	else
        	if(button == ManageEventScreen.getVoteButton(panel))
        		button.setImage(theme.getImage("voteImage"));  
        	else
        	if(button == ManageEventScreen.getLockButton(panel))
        		button.setImage(theme.getImage("lockImage"));
        	else
        	if(button == ManageEventScreen.getInviteButton(panel))
        		button.setImage(theme.getImage("inviteImage"));
        	else
        	if(button == ManageEventScreen.getDeleteButton(panel))
        		button.setImage(theme.getImage("deleteImage"));
        	else
        	if(button == ManageEventScreen.getCancelButton(panel))
                button.setImage(theme.getImage("cancelImage"));
        }
    }

    final void onEvent(Object source)
    {
        if(source instanceof Button || source instanceof NamedItem)
        {
            // Cancel and the base command both stop any running request and hand the panel back to
            // the midlet; focus is first moved to Cancel and repainted if it was elsewhere.
            if(source == ManageEventScreen.getCancelButton(panel) || source == ManageEventScreen.getBase(panel))
            {
                if(!ManageEventScreen.getCancelButton(panel).isFocused())
                {
                    ManageEventScreen.getCancelButton(panel).requestFocus();
                    ManageEventScreen.getCancelButton(panel).repaint();
                }
                stopWorker();
                ManageEventScreen.getMidlet(panel).switchApp(panel);
            } else
            if(source == ManageEventScreen.getWestButton(panel))
            {
                // West hides the box area, if any, and also stops the worker; East below only
                // hides it.
                if(ManageEventScreen.getBoxArea(panel) != null)
                    ManageEventScreen.getBoxArea(panel).hide();
                stopWorker();
            } else
            if(source == ManageEventScreen.getEastButton(panel))
            {
                if(ManageEventScreen.getBoxArea(panel) != null)
                {
                    ManageEventScreen.getBoxArea(panel).hide();
                }
            } else
            if(source == ManageEventScreen.getSubmitButton(panel) || source == ManageEventScreen.getScreenStack(panel))
            {
                if(!ManageEventScreen.getSubmitButton(panel).isFocused())
                {
                    ManageEventScreen.getSubmitButton(panel).requestFocus();
                    ManageEventScreen.getSubmitButton(panel).repaint();
                }
                String inviteId = ((UpdateEvent)ManageEventScreen.getModel(panel)).getSelectedValue();
                // A model without secondary text sends an empty description.
                String descr = ((UpdateEvent)ManageEventScreen.getModel(panel)).hasSecondaryText() ? ((UpdateEvent)ManageEventScreen.getModel(panel)).getSecondaryText() : "";
                boolean found = false;
                StringBuffer buffer = new StringBuffer();
                // Builds one character per command bar entry, '1' for a visible option view, then
                // reverses it. For three entries with only the first visible, "100" is stored as
                // "001". found records whether any option is visible.
                for(int i = 0; i < ManageEventScreen.getCommandBar(panel).getSize(); i++)
                    if(((UpdateEvent)ManageEventScreen.getModel(panel)).views[i].isVisible())
                    {
                        found = true;
                        buffer.append('1');
                    } else
                    {
                        buffer.append('0');
                    }
                
                ((UpdateEvent)ManageEventScreen.getModel(panel)).setThirdValue(GraphicsContext.reverse(buffer.toString()));
                ((UpdateEvent)ManageEventScreen.getModel(panel)).setChecked(found);                
                startSubmitTask(inviteId, descr);
            } else
            if(source == ManageEventScreen.getVoteButton(panel) )
            {
                int n = ManageEventScreen.getCommandBar(panel).getSelectedIndex();
                // In mode "2" every other option view is hidden before the selected one is
                // toggled, so at most that one can stay visible.
                if("2".equals(((UpdateEvent)ManageEventScreen.getModel(panel)).getFirstValue()))
                {
                    for(int j = 0; j < UpdateEvent.maxOptions; j++)
                    {
                        if(((UpdateEvent)ManageEventScreen.getModel(panel)).views[j] == null || j == n)
                            continue;
                        ((UpdateEvent)ManageEventScreen.getModel(panel)).views[j].setVisible(false);
                    }

                }
                // A selected index of -1, or an empty command bar, skips the toggle; the screen is
                // still refreshed.
                if(n != -1 && ManageEventScreen.getCommandBar(panel).getSize() > 0)
                    ((UpdateEvent)ManageEventScreen.getModel(panel)).views[n].setVisible(!((UpdateEvent)ManageEventScreen.getModel(panel)).views[n].isVisible());
                panel.refresh();
            } else
            if(source == ManageEventScreen.getLockButton(panel))
            {
                String inviteId = ((UpdateEvent)ManageEventScreen.getModel(panel)).getSelectedValue();
                startLockTask(inviteId);
            } else
            if(source == ManageEventScreen.getInviteButton(panel))
            {
                stopWorker();
                ManageEventScreen.getMidlet(panel).switchApp(panel);
            } else
            if(source == ManageEventScreen.getDeleteButton(panel))
            {
                String inviteId = ((UpdateEvent)ManageEventScreen.getModel(panel)).getSelectedValue();
                startDeleteTask(inviteId);
            }
        }
        else
        if(source instanceof Message)
        {
            // Choosing row 0 of the list only shows the primary view's name in an info alert.
            if(source == ManageEventScreen.getList(panel) && ManageEventScreen.getList(panel).getSelectedIndex() == 0)
            {
                panel.showAlert(UiStrings.infoLabel, ((UpdateEvent)ManageEventScreen.getModel(panel)).primaryView.getName());
                return;
            }
            // Any other list choice stores a reversed one-hot mask of the selected command bar
            // index. For example, size 4 and index 1 give "0100", stored as "0010".
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i < ManageEventScreen.getCommandBar(panel).getSize(); i++)
            {
                buffer.append('0');
            }

            buffer.setCharAt(ManageEventScreen.getCommandBar(panel).getSelectedIndex(), '1');
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setStatusText(GraphicsContext.reverse(buffer.toString()));
            ManageEventScreen.getMidlet(panel).switchApp(panel);
        }
    }
 
    /**
     * Each start method is synchronized, so stopping the old worker and assigning the new one
     * happen together when callers race.
     */
    private synchronized void startSubmitTask(String inviteId, String descr)
    {
        stopWorker();
        worker = new InviteSubmitThread(this, inviteId, descr);
        worker.start();
    }

    private synchronized void startLockTask(String inviteId)
    {
        stopWorker();
        worker = new InviteLockThread(this, inviteId);
        worker.start();
    }

    private synchronized void startDeleteTask(String inviteId)
    {
        stopWorker();
        worker = new InviteDeleteThread(this, inviteId);
        worker.start();
    }

    public final synchronized void startDetailsTask(String inviteId)
    {
        stopWorker();
        worker = new ManageEventDetailsThread(this, inviteId);
        worker.start();
    }
    
    /**
     * A null reply is ignored. A BAS-ERR reply alerts the text after its first ':'; with no ':',
     * indexOf gives -1 and the whole reply is shown.
     */
    public final void handleResponse(String response)
    {
        if(response == null)
            return;
        if(response.startsWith("BAS-ERR"))
        {
            panel.showAlert(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
            return;
        }
        // Old views are cleared before parsing, so a reply with fewer than 18 fields leaves the
        // model without views and the screen is not redrawn.
        for(int i = 0; i < UpdateEvent.maxOptions; i++)
        {
            ((UpdateEvent)ManageEventScreen.getModel(panel)).views[i] = null;
        }

        ((UpdateEvent)ManageEventScreen.getModel(panel)).primaryView = null;
        ((UpdateEvent)ManageEventScreen.getModel(panel)).secondaryView = null;
        String fields[] = GraphicsContext.splitByChar(response, '|');
        // Uses field 3 for the hint, 4 for the error, 8 for the visibility mask, 10 and 11 for the
        // texts, 15 for the first value and 16 for the option count.
        if(fields.length >= 18)
        {
            ((UpdateEvent)ManageEventScreen.getModel(panel)).primaryView = new LabelView(fields[10], "", 2, 4);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).secondaryView = new LabelView(fields[11], "", 2, 4);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setPrimaryText(fields[10]);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setSecondaryText(fields[11]);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setHintText(fields[3]);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setErrorText(fields[4]);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setFirstValue(fields[15]);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setSecondValue(fields[8]);
            ((UpdateEvent)ManageEventScreen.getModel(panel)).setThirdValue(fields[8]);
            // Option data starts at field 19. Each option reads fields pos+1 to pos+3, then pos
            // advances by 3, so option 0 reads 19..21 and option 1 reads 22..24. The loop stops at
            // the count, at maxOptions, or once pos is no longer below fields.length - 4.
            int pos = 18;
            int count = GraphicsContext.parseIntSafe(fields[16]);
            // each option occupies three fields: timestamp, answer text and value
            for(int option = 0; option < count && option < UpdateEvent.maxOptions && pos < fields.length - 4; option++)
            {
                String timestamp = fields[pos + 1];
                String when = new String();
                String date = GraphicsContext.formatFields(GraphicsContext.splitByChar(timestamp, ' ')[0], new int[] {
                    2, 1, 0
                }, '-', '/');
                String time = GraphicsContext.formatFields(GraphicsContext.splitByChar(timestamp, ' ')[1], new int[] {
                    0, 1, -1
                }, ':', ':');
                String answer = fields[pos + 2];
                String detail = fields[pos + 3];
                pos += 3;
                // If the date or time comes back null, when stays empty and the label holds only
                // the answer and a newline.
                if(date != null && time != null)
                {
                    when = (new StringBuffer()).append(date).append(" / ").append(time).toString();
                }
                ((UpdateEvent)ManageEventScreen.getModel(panel)).views[option] = new LabelView((new StringBuffer()).append(answer).append("\n").append(when).toString(), detail, 2, 4);
                ((UpdateEvent)ManageEventScreen.getModel(panel)).setLabel((new StringBuffer()).append(answer).append("\n").append(when).toString(), option);
                ((UpdateEvent)ManageEventScreen.getModel(panel)).setAnswer(answer, option);
            }

            // Reversing field 8 maps each character back to its option index, matching the
            // reversed mask that the submit branch builds; each '1' makes that view visible.
            StringBuffer buffer = new StringBuffer(GraphicsContext.reverse(fields[8]));
            for(int i = 0; i < buffer.length() && i < UpdateEvent.maxOptions; i++)
                if(buffer.charAt(i) == '1')
                {
                    ((UpdateEvent)ManageEventScreen.getModel(panel)).views[i].setVisible(true);
                }

            // Redraws only after a reply with at least 18 fields has been parsed.
            panel.onEnter();
        }
    }

    /**
     * Called by the invite threads. A null reply is false with no alert; a BAS-ERR reply alerts
     * its text after the first ':' and is false; any other reply is true.
     */
    public final boolean isResponseOk(String response)
    {
        if(response == null)
            return false;
        if(response.startsWith("BAS-ERR"))
        {
            panel.showAlert(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Static accessor through which the worker threads reach the panel and its midlet.
     */
    static ManageEventScreen getPanel(ManageEventController handler)
    {
        return handler.panel;
    }
}
