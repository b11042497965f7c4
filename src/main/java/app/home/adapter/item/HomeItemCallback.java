package app.home.adapter.item;

import Data.Model.WebModel.WebEnum.HomePageSectionsType;

import java.util.UUID;

/**Type of the listener that is notified when a home item is clicked*/
public interface HomeItemCallback {
    void onSectionClick(UUID sectionId, HomePageSectionsType sectionType);
}
