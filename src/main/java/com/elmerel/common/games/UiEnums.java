/*
 * Groups the enums shared by game and UI screens: image layouts, game kinds, registration
 * validation outcomes, a three-valued flag, navigation targets, HTTP verbs and service statuses.
 * Only GameType carries logic, mapping a word list's metadata to the kind of game it belongs to.
 */
package com.elmerel.common.games;

import com.elmerel.common.models.WordListsMetaDataModel;

/**
 * Contains UI and game related enums
 */
public class UiEnums {
    public enum ImageLayout {
        WITH_MAIN_IMAGE,
        WITH_MAIN_IMAGE_WITH_SIDE_PADDING,
        WITHOUT_MAIN_IMAGE,
        BANNER;
    }

    /**
     * The type of the game
     */
    public enum GameType {
        Vocabulary,
        MorfixGames,
        Personal,
        QuickQuizes,
        Undefined;

        /**
         * Checks the flags in a fixed order and the first match wins, so a list that is both
         * private and a quick quiz yields Personal. A model with none of the three flags falls
         * back to MorfixGames, and Undefined is never returned here. A null model throws a
         * NullPointerException on the first check.
         */
        public static GameType getGameType(WordListsMetaDataModel model) {
            GameType gameType;
            gameType =  GameType.MorfixGames;
            if (model.isPrivateList()) {
                gameType = GameType.Personal;
            } else if (model.isQuickQuizList()) {
                gameType = GameType.QuickQuizes;
            } else if (model.isLearnWordsList()) {
                gameType = GameType.Vocabulary;
            }
            return gameType;
        }
    }

    public static enum RegistrationValidation {
        MailNotValid, FieldIsEmpty, MailyEmpty, PasswordEmpty, PasswordTooShort,
        UserFieldLengthZero, PassFieldLengthZero, PassConfirmFieldLessThanMinimum, PassConfirmFieldLengthZero,
        PassDifferentThanConfirm, Valid;
    }


    public enum TriState {
        True, False, None
    }

    public enum ActivityTarget {
        HomeActivity, MainActivity, MultiChoiceActivity, WordListMetaDataActivity, DictionaryActivity,
        LoginActivity, MyZoneActivity, QuizGameActivtiy, ContactUsActivity, LogoutAction, ChangeMutliChoiceSoundState,
        RegistrationActivity, QuizTabActivity, TermOfUseAction, AboutAction,
        GoToWebsiteAction, LoginDialogActivity, PreRegisterActivity, ShareAppAction, ChooseLevelActivity, ResetPasswordActivity,
        ChangePasswordActivity, SettingsActivity, UpdateMyWordListSizeActivity, RemoveAdsAction, QuickQuizesMetaActivity, VideoAction,
        PrivacyPolicyActivity, ImageGameActivity, PurchaseCurrencyActivity,
        ChooseGameActivity, Default
    }

    public enum HttpMethod2 {
        GET, POST, DELETE, PUT
    }

    public enum ServiceStatus {
        FORBIDDEN, PAGE_NOT_FOUND, SUCCESS, SERVICE_UNAVAILABLE, NETOWRK_UNAVAILABLE, GENERIC_ERROR;
    }
}
