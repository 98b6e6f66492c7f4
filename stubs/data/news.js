// sample script for article pages
