package unnamed;

final class LoginSyncTask implements Runnable {
   private final ConfigScreen screen;

   LoginSyncTask(ConfigScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ((ConfigSettings)ConfigScreen.getEngine(this.screen)).setPassword(ConfigScreen.getMidlet(this.screen).getLanguageRecord());
      ((ConfigSettings)ConfigScreen.getEngineRef(this.screen)).setUserId(ConfigScreen.getHostMidlet(this.screen).getUsernameRecord());
      ((ConfigSettings)ConfigScreen.getEngineCopy(this.screen)).setAutoLoginValue(ConfigScreen.getAppMidlet(this.screen).getPassRecord());
      ConfigScreen.getOptionLabel(this.screen).setChecked(((ConfigSettings)ConfigScreen.getEngineA(this.screen)).isAutoLogin());
      ConfigScreen.getInputLabel(this.screen).setText(((ConfigSettings)ConfigScreen.getEngineB(this.screen)).getUserId());
      String language = ((ConfigSettings)ConfigScreen.getEngineC(this.screen)).getPassword();
      if(ConfigSettings.languageCodes[0].equals(language)) {
         ConfigScreen.getItemLabelPrimary(this.screen).setSelected(true);
      } else if(ConfigSettings.languageCodes[1].equals(language)) {
         ConfigScreen.getItemLabelSecondary(this.screen).setSelected(true);
      }

      ConfigScreen.getCancelButton(this.screen).perform();
   }
}
