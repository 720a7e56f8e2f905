package com.calvotor.mage2.model.sqlite.database.transfer

/**
 * Entity named in this package's PersistentDatabase. Room runs without its annotation processor,
 * so this class only names the entity.
 */
class Transfer
