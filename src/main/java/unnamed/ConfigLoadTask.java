/*
 * Fills the configuration screen from the midlet's stored records. It copies the language, user
 * name and secure-invites flag into ConfigSettings, sets the checkbox, name field and language
 * choice from those settings, and then moves focus to the cancel button.
 */
package unnamed;

final class ConfigLoadTask implements Runnable {
   private final ConfigScreen screen;

   ConfigLoadTask(ConfigScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ((ConfigSettings)ConfigScreen.getEngine(this.screen)).setLanguage(ConfigScreen.getMidlet(this.screen).getLanguageRecord());
      ((ConfigSettings)ConfigScreen.getEngine(this.screen)).setUserId(ConfigScreen.getMidlet(this.screen).getUsernameRecord());
      ((ConfigSettings)ConfigScreen.getEngine(this.screen)).setSecureInvitesValue(ConfigScreen.getMidlet(this.screen).getSecureInvitesRecord());
      ConfigScreen.getOptionLabel(this.screen).setChecked(((ConfigSettings)ConfigScreen.getEngine(this.screen)).isSecureInvites());
      ConfigScreen.getInputLabel(this.screen).setText(((ConfigSettings)ConfigScreen.getEngine(this.screen)).getUserId());
      String language = ((ConfigSettings)ConfigScreen.getEngine(this.screen)).getLanguage();
      // A stored language that matches neither code selects neither item, so the language choice
      // keeps whatever state it already had.
      if(ConfigSettings.languageCodes[0].equals(language)) {
         ConfigScreen.getItemLabelPrimary(this.screen).setSelected(true);
      } else if(ConfigSettings.languageCodes[1].equals(language)) {
         ConfigScreen.getItemLabelSecondary(this.screen).setSelected(true);
      }

      ConfigScreen.getCancelButton(this.screen).requestFocus();
   }
}
